package ixvelio.app.remove.screen.removebg.editbackground;

import android.content.Context;
import android.util.AttributeSet;

/** The item that opens the photo picker beside the user's photos. */
public final class AddPhotoItemView extends AddColorItemView {
  public AddPhotoItemView(Context context, AttributeSet attrs) {
    super(context, attrs, false);
  }
}
