package ixvelio.app.remove.customview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import ixvelio.app.remove.R

/** The saves left today beside a save button, or the diamond once the daily limit is reached. */
class SaveCounterView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    val saveCountLayout: View get() = findViewById(R.id.save_count_layout)
    val counter: TextView get() = findViewById(R.id.counter)
    val diamond: ImageView get() = findViewById(R.id.diamond)
}
