package ixvelio.app.remove.screen.removebg.editbackground;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The item that opens the photo picker, beside the user's photos: the "+" swatch. Its model hands it
 * clickListener and attaches it once bound; the picked photo joins the upload tab.
 */
public final class AddPhotoItemView extends AddColorItemView {
  public AddPhotoItemView(Context context, AttributeSet attrs) {
    super(context, attrs, false);
  }
}
