package ui

import android.widget.TextView
import androidx.core.view.children
import com.google.android.material.tabs.TabLayout

/** Sets the typeface style ([android.graphics.Typeface] NORMAL, BOLD, …) of the tab's title. */
fun styleTab(tab: TabLayout.Tab, style: Int) {
    tab.view.children.filterIsInstance<TextView>().forEach { it.setTypeface(null, style) }
}
