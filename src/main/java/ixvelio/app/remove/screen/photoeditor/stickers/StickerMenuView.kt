/*
 * Hosts the sticker picker: a tab strip driven by StickerTabEpoxyController sits above a
 * ViewPager2 whose pages come from StickerPagerAdapter, and the two are kept in step in both
 * directions. The init block inflates the layout and wires the strip and pager together. Nothing
 * is shown until bindTabs supplies the tabs, and only the first call to it takes effect. A sticker
 * picked on a page is pushed to the front of an in-memory recent list, which is handed to the
 * adapter's header page before the registered StickerListener is told.
 */
package ixvelio.app.remove.screen.photoeditor.stickers

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.widget.ViewPager2
import com.airbnb.epoxy.EpoxyRecyclerView
import app.ui.binding.ThumbnailItemBinding
import ixvelio.app.remove.R
import ixvelio.app.remove.screen.photoeditor.stickers.pager.StickerItem
import ixvelio.app.remove.screen.photoeditor.stickers.pager.StickerPagerAdapter
import app.util.orFalse
import androidx.viewbinding.ViewBindings
import kotlin.math.min

class StickerMenuView(
    context: Context,
    attrs: AttributeSet?,
) : ConstraintLayout(context, attrs, 0) {

    private var stickerListener: StickerListener? = null
    /**
     * Starting tab, which bindTabs clamps to the last index: with one tab it becomes 0, and with
     * five tabs it stays 1.
     */
    private var selectedTabIndex: Int = 1
    private val maxRecentItems: Int = 20

    private val binding: ThumbnailItemBinding

    private lateinit var adapter: StickerPagerAdapter

    private val tabEpoxyController: StickerTabEpoxyController by lazy {
        StickerTabEpoxyController().apply {
            // A tab tap scrolls the pager smoothly to that position, and the page-change callback
            // in init then writes the same selection back.
            callbacks = { _, position ->
                (binding.thumbnailImage as ViewPager2).setCurrentItem(position, true)
            }
        }
    }

    private var tabData: StickerTabs? = null

    private val currentTab: StickerTab?
        get() = tabEpoxyController.selectedItem

    private val tabs: List<StickerTab>
        get() = tabData?.tabs ?: emptyList()

    /**
     * Kept most recent first and capped at maxRecentItems by addRecentSticker. bindTabs seeds it
     * from the recent tab's stickers.
     */
    private val recentItems: MutableList<StickerItem> = mutableListOf()

    init {
        LayoutInflater.from(context).inflate(R.layout.view_editor_stickers_menu, this)

        // Tracks the id of the first required child view that could not be found
        var missingId = R.id.divider
        // Each lookup runs only if the previous view was found, so missingId ends as the first
        // absent id. For example, it is rv_tab when divider exists but rv_tab does not.
        val divider = ViewBindings.findChildViewById<android.view.View>(this, R.id.divider)
        val rvTab = divider?.let {
            missingId = R.id.rv_tab
            ViewBindings.findChildViewById(this, R.id.rv_tab) as EpoxyRecyclerView?
        }
        val viewpager = rvTab?.let {
            missingId = R.id.sticker_viewpager
            ViewBindings.findChildViewById(this, R.id.sticker_viewpager) as ViewPager2?
        }
        if (divider == null || rvTab == null || viewpager == null) {
            throw NullPointerException("Missing required view with ID: " + resources.getResourceName(missingId))
        }
        binding = ThumbnailItemBinding(this, divider, rvTab, viewpager, 20)

        rvTab.setController(tabEpoxyController)
        rvTab.setItemSpacingDp(8)

        viewpager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            // Position indexes tabs directly, so pager pages and tabs must line up one to one.
            override fun onPageSelected(position: Int) {
                tabEpoxyController.selectedItem = tabs[position]
            }
        })
    }

    fun bindTabs(stickerTabs: StickerTabs) {
        // Later calls are ignored, so the tab set cannot be replaced after the first bind.
        if (tabData != null) return

        this.tabData = stickerTabs
        selectedTabIndex = min(selectedTabIndex, tabs.size - 1)

        tabEpoxyController.items = tabs
        tabEpoxyController.selectedItem = tabs[selectedTabIndex]

        val activity = context as FragmentActivity

        val stickerPagerAdapter = StickerPagerAdapter(
            activity,
            tabs
        ) { item ->
            addRecentSticker(this, item)
            stickerListener?.onStickerSelected(item)
        }

        adapter = stickerPagerAdapter
        (binding.thumbnailImage as ViewPager2)
            .also { viewPager2 ->
                viewPager2.adapter = stickerPagerAdapter
                // Not smoothly: a smooth scroll before the pager's first layout shows page 0.
                viewPager2.setCurrentItem(selectedTabIndex, false)
            }

        // Appends the stickers of the tab equal to StickerTabDefaults.recent, if there is one.
        // Because += appends, the guard at the top is what keeps this from running twice.
        this.recentItems += tabs.find {
            it == StickerTabDefaults.recent
        }?.stickers.orEmpty()
    }

    fun setStickerListener(listener: StickerListener) {
        stickerListener = listener
    }

    companion object {
        @JvmStatic
        fun selectSticker(view: StickerMenuView, item: StickerItem) = addRecentSticker(view, item)

        @JvmStatic
        fun addRecentSticker(view: StickerMenuView, item: StickerItem) {
            // Recents are left unchanged while the recent tab itself is selected. When no tab is
            // selected, the null result becomes false through orFalse and the update proceeds.
            if (view.currentTab?.equals(StickerTabDefaults.recent).orFalse().not()) {
                val recentItems = view.recentItems
                // Removes an earlier copy, so a re-picked sticker moves to the front instead of
                // appearing twice.
                recentItems -= item

                // Drops one oldest entry when maxRecentItems or more are held. At 20
                // entries the last is removed, then the new item is inserted, leaving 20.
                if (recentItems.size >= view.maxRecentItems) {
                    recentItems -= recentItems.last()
                }

                recentItems.add(0, item)
                // Requires bindTabs to have run, since adapter is lateinit. The same list instance
                // is assigned to the page and to its controller.
                val page = view.adapter.headerFragment

                page.items = recentItems
                page.controller.items = recentItems
            }
        }
    }

    fun selectTab(position: Int) {
        (binding.thumbnailImage as ViewPager2).setCurrentItem(position, true)
    }

    val listener: StickerListener? get() = stickerListener
}
