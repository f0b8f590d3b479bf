package ixvelio.app.remove.screen.removebg.editbackground;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/** The item that opens the colour picker: a "+" on a plain swatch. */
public class AddColorItemView extends FrameLayout {
  public View.OnClickListener clickListener;

  public AddColorItemView(Context context, AttributeSet attrs) {
    this(context, attrs, false);
  }

  /** The photo items' "+" is the same swatch; a wide one spans the row. */
  protected AddColorItemView(Context context, AttributeSet attrs, boolean wide) {
    super(context, attrs);
    TextView plus = new TextView(context);
    plus.setText("+");
    plus.setTextSize(24f);
    plus.setTextColor(Color.BLACK);
    plus.setGravity(Gravity.CENTER);
    plus.setBackgroundColor(0xFFE0E0E0);
    int size = (int) (48 * getResources().getDisplayMetrics().density);
    addView(plus, new LayoutParams(wide ? LayoutParams.MATCH_PARENT : size, size));
  }

  public void setClickListener(View.OnClickListener listener) {
    this.clickListener = listener;
  }
}
