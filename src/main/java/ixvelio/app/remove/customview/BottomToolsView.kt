/*
 * Shows one fixed-width tab per AutoAiMode entry, in declaration order, so a tab's position equals
 * its mode's ordinal. Each tab gets a custom view with the mode's title and icon, plus a label
 * whose visibility comes from the mode. Tapping a tab maps its position back to a mode, stores it
 * and passes it to onToolSelectedListener. selectTool goes the other way, from a mode to its tab.
 */
package ixvelio.app.remove.customview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.google.android.material.tabs.TabLayout
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBindings
import app.remove.listeners.AutoAiMode
import ixvelio.app.remove.R

class BottomToolsView(context: Context, attrs: AttributeSet?) : TabLayout(context, attrs) {

    var onToolSelectedListener: ((AutoAiMode) -> Unit)? = null

    private var selectedTool = AutoAiMode.MANUAL

    init {
        // In fixed mode with fill gravity, the tabs split the full width equally.
        tabMode = MODE_FIXED
        tabGravity = GRAVITY_FILL
        setSelectedTabIndicatorGravity(INDICATOR_GRAVITY_STRETCH)
        setSelectedTabIndicator(R.drawable.bg_bottom_tools_view_tab_indicator)
        tabRippleColor = null
        setSelectedTabIndicatorColor(ContextCompat.getColor(context, R.color.blue_100))

        AutoAiMode.entries.forEach { tool ->
            val tab = newTab()

            // The view is inflated without a parent because the tab itself becomes its container
            // through setCustomView.
            val view = LayoutInflater.from(context).inflate(R.layout.bottom_item_tool_view, null, false)
            val icon = ViewBindings.findChildViewById<ImageView>(view, R.id.icon) ?: throw missingView(view, R.id.icon)
            val label = ViewBindings.findChildViewById<ImageView>(view, R.id.label) ?: throw missingView(view, R.id.label)
            val title = ViewBindings.findChildViewById<TextView>(view, R.id.title) ?: throw missingView(view, R.id.title)
            val root = view as ConstraintLayout

            title.setText(tool.title)
            icon.setImageResource(tool.iconRes)
            label.isVisible = tool.labelVisible
            tab.setCustomView(root)

            addTab(tab)
        }

        // This runs before the listener is added, so the initial MANUAL selection never reaches
        // onToolSelectedListener.
        getTabAt(selectedTool.ordinal)?.select()

        addOnTabSelectedListener(object : OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // A null tab or position returns early and leaves selectedTool unchanged.
                selectedTool = tab?.position?.let { AutoAiMode.entries[it] } ?: return
                onToolSelectedListener?.invoke(selectedTool)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {}
            override fun onTabReselected(tab: TabLayout.Tab?) {}
        })
    }

    private fun missingView(root: View, id: Int) =
        NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(id)))

    fun selectTool(tool: AutoAiMode) {
        // Selecting the tab that is already selected goes to onTabReselected, which does nothing,
        // so no callback fires.
        getTabAt(tool.ordinal)?.select()
    }
}
