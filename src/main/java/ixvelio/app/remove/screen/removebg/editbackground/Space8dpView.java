package ixvelio.app.remove.screen.removebg.editbackground;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** The holder Space8dpModel builds; it takes the 8dp space layout's size. */
public final class Space8dpView extends FrameLayout {
  public Space8dpView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}
