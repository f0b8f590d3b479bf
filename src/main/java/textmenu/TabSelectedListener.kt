package textmenu

import android.graphics.Typeface
import com.google.android.material.tabs.TabLayout
import ui.styleTab

/** Shows the selected tab of the text menu in bold and the others in the normal style. */
class TabSelectedListener : TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab) = styleTab(tab, Typeface.BOLD)

    override fun onTabUnselected(tab: TabLayout.Tab) = styleTab(tab, Typeface.NORMAL)

    override fun onTabReselected(tab: TabLayout.Tab) = Unit
}
