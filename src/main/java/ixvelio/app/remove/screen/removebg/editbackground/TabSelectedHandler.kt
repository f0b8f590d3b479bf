/*
 * Writes the position of the tab a user selects in the background editor's tab strip into the
 * editor state, so the state's selectedTabIndex follows the tab. Unselect and reselect events
 * change nothing.
 */
package ixvelio.app.remove.screen.removebg.editbackground

import com.google.android.material.tabs.TabLayout
import kotlinx.coroutines.flow.update

class TabSelectedHandler(private val fragment: EditBackgroundFragment) : TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab) {
        // Mask 4091 replaces only selectedTabIndex.
        editBackgroundState(fragment.viewModel).update {
            EditBackgroundState.copy(it, null, null, tab.position, null, 0f, 0f, null, null, false, null, null, null, 4091)
        }
    }

    override fun onTabUnselected(tab: TabLayout.Tab) = Unit

    override fun onTabReselected(tab: TabLayout.Tab) = Unit
}
