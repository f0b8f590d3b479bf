/*
 * Shows filter tabs above a filter list and keeps the recent-filters list that the none tab
 * displays. setFilterMenu rebuilds the tabs and reseeds that list. Selecting a tab feeds either
 * the recent list or the tab's own filters into the controller, with preview URIs looked up by
 * filter id. Controller taps add the filter to the recent list before the external listener is
 * told. Filter state is saved and restored as tab id, filter id and intensity.
 */
package ixvelio.app.remove.screen.photoeditor.filter

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.google.android.material.tabs.TabLayout
import extensions.isNoneItem
import extensions.isNoneTab
import ixvelio.app.remove.databinding.ViewEditorFilterMenuBinding
import ui.styleTab
import app.util.orFalse
import kotlin.math.min

class FilterMenuView : LinearLayout {

    private val maxRecentFilters = 20

    private var menu: FilterMenu? = null
    internal var filterListener: FilterListener? = null

    private var defaultTabIndex = 1

    /**
     * -1 means no tab has been chosen yet, and setFilterMenu then selects defaultTabIndex instead.
     */
    internal var currentTabIndex = -1
    private val currentTab get() = tabs[currentTabIndex]
    private val tabs get() = menu?.tabs.orEmpty()
    private val recentFilters = mutableListOf<FilterItem>()

    private val epoxyControllerLazy = lazy {
        FilterMenuEpoxyController().apply {
            callbacks = { item, isNewItem ->
                addRecentFilter(item)
                filterListener?.onFilterSelected(item, isNewItem)
            }
        }
    }
    private val epoxyController by epoxyControllerLazy

    private var uris: Map<String, Uri?> = mapOf()

    private val binding = ViewEditorFilterMenuBinding.inflate(LayoutInflater.from(context), this)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0) {
        orientation = VERTICAL
        binding.rvFilter.setController(epoxyController)
    }

    fun setFilterMenu(menu: FilterMenu) {
        this.menu = menu
        // Clamps the default into range, e.g. a single tab gives min(1, 0) = 0, and no tabs also
        // gives 0.
        defaultTabIndex = min(defaultTabIndex, (tabs.size - 1).coerceAtLeast(0))
        binding.rvTab.apply {
            val current = if (currentTabIndex < 0) defaultTabIndex else currentTabIndex
            removeAllTabs()
            tabs.forEach {
                addTab(
                    newTab().apply {
                        setText(it.titleRes)
                        styleTab(this, 0)
                    },
                )
            }

            // Removing before adding keeps repeated setFilterMenu calls from registering the
            // listener twice.
            removeOnTabSelectedListener(tabSelectedListener)
            addOnTabSelectedListener(tabSelectedListener)
            // If the stored index is beyond the new tab count, getTabAt returns null and no tab is
            // selected here.
            getTabAt(current)?.select()
        }

        // The recent list is reset on every menu change and seeded from the none tab's filters, if
        // such a tab exists.
        recentFilters.clear()
        tabs.firstOrNull { it.isNoneTab() }?.also {
            recentFilters.addAll(it.filters)
        }
    }

    private val tabSelectedListener = object : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab?) {
            tab ?: return
            currentTabIndex = tab.position
            val filters = when {
                currentTab.isNoneTab() -> recentFilters
                else -> currentTab.filters
            }
            setFilterItems(filters)
        }

        override fun onTabUnselected(tab: TabLayout.Tab?) = Unit

        override fun onTabReselected(tab: TabLayout.Tab?) = Unit
    }

    private fun setFilterState(filterState: FilterState) {
        val tabIndex = tabs.indexOfFirst { it.id == filterState.filterTabId }
        binding.rvTab.getTabAt(tabIndex)?.select()
        // The none tab shows the recent list, so its filter is looked up there.
        (if (tabs[tabIndex].isNoneTab()) recentFilters else tabs[tabIndex].filters)
            .firstOrNull { it.id == filterState.filterId }
            ?.also { item -> item.intensity = filterState.filterValue }
            .also { epoxyController.selectedItem = it }
    }

    /**
     * Returns null when nothing is selected; otherwise it records the current tab's id together
     * with the filter's id and intensity.
     */
    fun getFilterState(): FilterState? {
        val filter = epoxyController.selectedItem ?: return null
        return FilterState(
            currentTab.id,
            filter.id,
            filter.intensity,
        )
    }

    // Without a state, falls back to the default tab and its none item.
    fun restoreFilterState(filterState: FilterState?) {
        if (filterState == null) {
            val tabIndex = defaultTabIndex
            binding.rvTab.getTabAt(tabIndex)?.select()
            epoxyController.selectedItem = tabs[tabIndex].filters.firstOrNull { it.isNoneItem() }
            return
        }
        setFilterState(filterState)
    }

    /**
     * URIs line up with items by index, and an id missing from the map gives a null preview.
     */
    fun setFilterItems(items: List<FilterItem>) {
        epoxyController.also {
            it.items = items
            it.uris = items
                .map { item -> item.id }
                .map { id -> uris[id] }
        }
    }

    /**
     * Recent entries under the none tab are excluded, and toSet drops filters shared by several
     * tabs while keeping first-seen order.
     */
    fun getAllFilters(): List<FilterItem> {
        return tabs
            .filter { !it.isNoneTab() }
            .flatMap { it.filters }
            .toSet()
            .toList()
    }

    fun getFilter() = epoxyController.selectedItem

    fun setFilterListener(listener: FilterListener) {
        filterListener = listener
    }

    fun setFilterUris(uris: Map<String, Uri?>) {
        this.uris = uris
        setFilterItems(epoxyController.items.orEmpty())
    }

    // The entry at index 0 stays in place; the newest filter goes right after it.
    internal fun addRecentFilter(item: FilterItem) {
        // Nothing is added while the none tab is shown or for the none item itself.
        if (currentTab.isNoneTab().orFalse() || item.isNoneItem()) return
        val filters = recentFilters
        filters.remove(item)
        // Above 20 entries after removing any duplicate, the last one is dropped, e.g. 21 entries
        // fall to 20 and the insert brings them back to 21.
        if (filters.size > maxRecentFilters) {
            filters.remove(filters.last())
        }
        filters.add(1, item)
    }

    /** The menu's tabs, for the selection callback that looks up the current one. */
    internal fun tabsOf(): List<FilterTab> = tabs
}
