package ixvelio.app.remove.screen.removebg.editbackground;

import android.content.Context;
import android.util.AttributeSet;

/** The item that opens the photo picker while the upload tab is empty: the "+" swatch across the row. */
public final class AddPhotoItemLargeView extends AddColorItemView {
  public AddPhotoItemLargeView(Context context, AttributeSet attrs) {
    super(context, attrs, true);
  }
}
