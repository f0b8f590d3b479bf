/*
 * Shows template categories as tabs above one horizontal template list and keeps the two in step.
 * setTemplateCategories flattens the items of every category into a single list and records where
 * each category starts. Selecting a tab smooth-scrolls the list to that start, and scrolling the
 * list by hand moves the tab indicator to the category under the first visible item. The scrolling
 * flag makes the scroll listener ignore the first event after a scroll started by code. Template
 * taps, revert, more and refresh are forwarded to the TemplateMenuCallbacks set through
 * setCallbacks.
 */
package ixvelio.app.remove.screen.preview.customview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import ixvelio.app.remove.databinding.EditorPreviewTemplateMenuViewBinding as ColorPickerBinding
import app.remove.listeners.CenterSmoothScroller
import ixvelio.app.remove.R
import ixvelio.app.remove.melvovan.data.MelvoVanHomeTemplateCategory
import ixvelio.app.remove.melvovan.data.template.Template
import ixvelio.app.remove.melvovan.screen.home.list.TemplateItem

class TemplateMenuView(
    context: Context, attrs: AttributeSet?
) : ConstraintLayout(context, attrs) {

    private val layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
    /**
     * One scroller instance is reused for every programmatic scroll, and only its target position
     * changes before each start.
     */
    private val spacingHelper =
        CenterSmoothScroller(context, 1)
    private val templateController = TemplateEpoxyController()

    // Category index to the position of its first template
    private val positionIndexMap = HashMap<Int, Int>()

    private var callbacks: TemplateMenuCallbacks? = null
    private var visibleItemCount = 0
    /**
     * Set just before a programmatic smooth scroll, and cleared by the next onScrolled call or by
     * a tab tap, so a scroll started by code does not feed back into the tab indicator.
     */
    private var scrolling = false
    private var selectedTabIndex = 0
    private var pendingScrollPosition = 0

    val binding: ColorPickerBinding

    init {
        LayoutInflater.from(context).inflate(R.layout.editor_preview_template_menu_view, this)
        binding = ColorPickerBinding.bind(this)
        with(binding) {
            revertButton.setOnClickListener { callbacks?.onRevertClick() }
            moreButton.setOnClickListener { callbacks?.onMoreClick() }
            loading.setCallbacks(object : AnimeResultUiModel {
                override fun onRefreshTemplateClick() {
                    callbacks?.onRefreshTemplateClick()
                }
            })
            // A tapped template is reported and then scrolled to with the shared smooth scroller.
            templateController.callback = { item, _ ->
                onTemplateSelect(item)
                smoothScroller(item)
            }
            rvTemplate.layoutManager = layoutManager
            rvTemplate.setItemSpacingDp(6)
            rvTemplate.setController(templateController)
        }
    }

    fun setCallbacks(callbacks: TemplateMenuCallbacks?) {
        this.callbacks = callbacks
    }

    fun setRevertButtonEnabled(enabled: Boolean) {
        binding.revertButton.isEnabled = enabled
    }

    fun setSelectedTemplate(template: Template?) {
        // Only the template is set on the wrapper, because the controller's selection check
        // compares template ids alone.
        templateController.selectedItem = template?.let { TemplateItem(template = it) }
    }

    fun setTemplateCategories(categories: List<MelvoVanHomeTemplateCategory>) {
        with(binding) {
            categoryTab.removeCallbacks { }
            // Old listeners and tabs are removed first, so calling this again does not stack a
            // second scroll or tab listener on top of the previous ones.
            rvTemplate.clearOnScrollListeners()
            categoryTab.clearOnTabSelectedListeners()
            categoryTab.removeAllTabs()
            categories
                .map { it.titleName }
                .forEach {
                    val tab = categoryTab.newTab().setText(it)
                    // Clears any leftover scrolling flag when the user taps a tab.
                    tab.view.setOnClickListener { view ->
                        unlockScroll()
                    }
                    categoryTab.addTab(tab)
                }

            var visibleItemCount = 0
            positionIndexMap.clear()
            categories
                .flatMapIndexed { index, section ->
                    positionIndexMap.put(index, visibleItemCount)
                    val category = section
                    // A null item list counts as empty, so it adds no items and does not shift the
                    // starts of later categories.
                    val items = category.items ?: emptyList()
                    visibleItemCount += items.size
                    items.map { templateMenuItem ->
                        TemplateItem(
                            category.id,
                            category.section ?: "",
                            templateMenuItem
                        )
                    }
                }
                .also {
                    templateController.items = it
                }
            rvTemplate.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    // Skips only one event after a programmatic scroll, and later events during
                    // the same smooth scroll are handled normally.
                    if (scrolling) {
                        scrolling = false
                        return
                    }
                    // When moving toward later items, the first fully visible item is used, and
                    // otherwise the first partly visible one, so a half-hidden item at the leading
                    // edge counts only when moving back.
                    val position = if (dx > 0) {
                        layoutManager.findFirstCompletelyVisibleItemPosition()
                    } else {
                        layoutManager.findFirstVisibleItemPosition()
                    }
                    // Picks the last category whose start is at or before position. With {0→0,
                    // 1→3, 2→3} and position 4, all three keys qualify and 2 is chosen. A position
                    // of -1 matches no start and leaves the tab unchanged.
                    val tabIndex = positionIndexMap
                        .filterValues { it <= position }
                        .keys
                        .maxOrNull() ?: return
                    // setScrollPosition moves only the indicator and does not select the tab, so
                    // onTabSelected and its scroll are not triggered.
                    binding.categoryTab.setScrollPosition(tabIndex, 0f, true)
                }
            })
            categoryTab.addOnTabSelectedListener(object :
                TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab) {
                    selectedTabIndex = tab.position
                    smoothScroller(tab)
                }

                override fun onTabUnselected(tab: TabLayout.Tab) = Unit
                override fun onTabReselected(tab: TabLayout.Tab) = Unit
            })
        }
    }

    private fun onTemplateSelect(templateItem: TemplateItem) {
        callbacks?.onTemplateClick(templateItem)
    }

    private fun smoothScroller(tab: TabLayout.Tab) {
        // When called from onTabSelected the tab is already selected, so select only reaches
        // onTabReselected, which does nothing, and no loop occurs.
        tab.select()
        // If the tab's index has no recorded start, it returns without scrolling.
        val index = positionIndexMap[tab.position] ?: return
        scrolling = true
        spacingHelper.targetPosition = index
        layoutManager.startSmoothScroll(spacingHelper)
    }

    private fun smoothScroller(item: TemplateItem) {
        // indexOf finds the item by equality, and if the item is not in the current list, the tap
        // is still reported but no scroll happens.
        val index = templateController.items.indexOf(item)
        if (index == -1) return
        scrolling = true
        spacingHelper.targetPosition = index
        layoutManager.startSmoothScroll(spacingHelper)
    }

    private fun unlockScroll() {
        scrolling = false
    }
}
