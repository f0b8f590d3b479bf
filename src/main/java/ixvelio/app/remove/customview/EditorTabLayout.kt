/*
 * Extends the Material TabLayout with a bottom indicator, bold text tabs built from a title list,
 * and a single position callback. Only selection events reach the callback; reselection and
 * unselection are dropped. textSizeSp must be set before setTabs, because it is read while the
 * tabs are built.
 */
package ixvelio.app.remove.customview

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.TextView
import app.ui.binding.TabItemBinding
import com.google.android.material.tabs.TabLayout
import app.remove.listeners.OnTabSelectedCallback
import ixvelio.app.remove.R

class EditorTabLayout(context: Context, attrs: AttributeSet?) : TabLayout(context, attrs) {

    /**
     * Size in sp for tab text; changing it later does not restyle tabs already added.
     */
    var textSizeSp: Float = 14f
    private var onTabSelectedCallback: OnTabSelectedCallback? = null

    init {
        setSelectedTabIndicator(R.drawable.editor_tab_indicator)
        setSelectedTabIndicatorGravity(INDICATOR_GRAVITY_BOTTOM)

        addOnTabSelectedListener(
            object : OnTabSelectedListener {
                override fun onTabSelected(tab: Tab) {
                    // Passes the zero-based index, so the first title gives 0.
                    onTabSelectedCallback?.invoke(tab.position)
                }

                override fun onTabReselected(tab: Tab?) {
                }

                override fun onTabUnselected(tab: Tab?) {
                }
            }
        )
    }

    fun setOnTabSelectedCallback(onTabSelectedCallback: OnTabSelectedCallback) {
        this.onTabSelectedCallback = onTabSelectedCallback
    }

    /**
     * Appends one tab per title in list order and keeps earlier tabs. TabLayout selects a tab
     * added to an empty layout, and that selection happens before any callback set afterwards can
     * see it.
     */
    fun setTabs(titles: List<String>) {
        for (index in titles.indices) {
            val tab = newTab()
            TabItemBinding.inflate(LayoutInflater.from(context)).apply {
                (root as TextView).apply {
                    text = titles[index]
                    setTextColor(resources.getColorStateList(R.color.tab_selected_color, null))
                    setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeSp)
                    setTypeface(typeface, Typeface.BOLD)
                }
                tab.customView = root
            }
            addTab(tab)
        }
    }
}
