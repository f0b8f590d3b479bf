package ixvelio.app.remove.screen.removebg.editbackground;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * The item that opens the photo picker while the upload tab is empty, across the row: a "+" on a plain swatch. Its model hands it
 * clickListener and attaches it once bound; the picked photo joins the upload tab.
 */
public final class AddPhotoItemLargeView extends FrameLayout {
  public View.OnClickListener clickListener;

  public AddPhotoItemLargeView(Context context, AttributeSet attrs) {
    super(context, attrs);
    TextView plus = new TextView(context);
    plus.setText("+");
    plus.setTextSize(24f);
    plus.setTextColor(Color.BLACK);
    plus.setGravity(Gravity.CENTER);
    plus.setBackgroundColor(0xFFE0E0E0);
    int size = (int) (48 * getResources().getDisplayMetrics().density);
    addView(plus, new LayoutParams(LayoutParams.MATCH_PARENT, size));
  }

  public void setClickListener(View.OnClickListener listener) {
    this.clickListener = listener;
  }
}
