/*
 * Builds one equal-width TextView for each EditorTool entry, in declaration order, so a child's
 * index matches its tool's ordinal.
 */
package editorpreview

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView

/** One text tab per tool; a tap selects it and reports it to the callbacks. */
class ToolTabsView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    /**
     * Null until setCallbacks is called. Taps before that still change the selection but report
     * nothing.
     */
    private var callbacks: ToolTabCallbacks? = null

    init {
        EditorTool.entries.forEach { tool ->
            addView(TextView(context).apply {
                setText(tool.labelRes)
                // Padding is given in pixels.
                setPadding(32, 24, 32, 24)
                setOnClickListener {
                    setSelectedTab(tool)
                    callbacks?.onTabSelected(tool)
                }
            }, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        }
    }

    fun setSelectedTab(tool: EditorTool) {
        for (index in 0 until childCount) {
            // Only the child at the tool's ordinal is selected; every other child is cleared.
            getChildAt(index).isSelected = index == tool.ordinal
        }
    }

    fun setCallbacks(callbacks: ToolTabCallbacks) {
        this.callbacks = callbacks
    }
}
