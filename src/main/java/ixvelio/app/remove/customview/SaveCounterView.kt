package ixvelio.app.remove.customview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import ixvelio.app.remove.R

/**
 * The save counter beside a result's save button: the saves left today, or the diamond once the
 * daily limit is reached. Its children come from the layout that holds it.
 */
class SaveCounterView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    val saveCountLayout: View get() = findViewById(R.id.save_count_layout)
    val counter: TextView get() = findViewById(R.id.counter)
    val diamond: ImageView get() = findViewById(R.id.diamond)
}
