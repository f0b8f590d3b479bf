/*
 * A text-style menu of titled tabs, one pager page per tab, kept in step by a TabLayout and
 * ViewPager2 pair. It also keeps a list of recently picked styles. setTextMenu must run once
 * before any pick, since the tabs, the current tab, the pager adapter and the recent list all come
 * from that menu. Each pick made outside the Recent tab moves that style to the front of the list
 * and pushes the list to the Recent page.
 */
package ixvelio.app.remove.screen.photoeditor.text

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.widget.ViewPager2
import app.ui.binding.ThumbnailItemBinding
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import util.Booleans.isTrue
import ixvelio.app.remove.R
import ixvelio.app.remove.customview.layer.editor.TextStyleBuilder
import ixvelio.app.remove.screen.photoeditor.text.pager.TextPagerAdapter
import textmenu.RecentTab
import textmenu.TabSelectedListener
import textmenu.TextListener
import textmenu.TextMenu
import textmenu.TextMenuTab
import ui.styleTab
import androidx.viewbinding.ViewBindings
import zo.EventDispatcher

class TextMenuView(
    context: Context,
    attrs: AttributeSet?,
) : ConstraintLayout(context, attrs, 0) {

    // Inflates the layout and binds its required child views
    private val binding: ThumbnailItemBinding = run {
        // Each id is stored in missingId before its lookup, so the exception names the first child
        // that is not found: a layout with a divider but no rv_tab reports rv_tab.
        LayoutInflater.from(context).inflate(R.layout.view_editor_text_menu, this)
        var missingId = R.id.divider
        val divider = ViewBindings.findChildViewById<android.view.View>(this, R.id.divider)
        if (divider != null) {
            missingId = R.id.rv_tab
            val tabLayout = ViewBindings.findChildViewById(this, R.id.rv_tab) as TabLayout?
            if (tabLayout != null) {
                missingId = R.id.viewpager
                val viewPager = ViewBindings.findChildViewById(this, R.id.viewpager) as ViewPager2?
                if (viewPager != null) {
                    return@run ThumbnailItemBinding(this, divider, tabLayout, viewPager, 21)
                }
            }
        }
        val resourceName = resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    private val tabSelectedListener = TabSelectedListener()

    private val initialPage: Int = 1 // page at index 1

    private val maxRecentStyles: Int = 20

    /**
     * Newest first, seeded from the Recent tab's styles, capped at maxRecentStyles.
     */
    private val recentStyles: MutableList<TextStyleBuilder> = mutableListOf()

    /**
     * Maps the pager's current page to its tab by index, which lines up because the pager adapter
     * is built from the same tabs list.
     */
    private val currentTab: TextMenuTab get() = with(binding) { tabs[(thumbnailImage as ViewPager2).currentItem] }

    private var menu: TextMenu? = null

    private val tabs: List<TextMenuTab> get() = menu?.tabs ?: emptyList()

    private var textListener: TextListener? = null

    private lateinit var adapter: TextPagerAdapter

    fun setTextListener(listener: TextListener) {
        textListener = listener
    }

    private fun setupViewPager(tabs: List<TextMenuTab>) {
        adapter = TextPagerAdapter(context as FragmentActivity, tabs, EventDispatcher(this, 25))
        (binding.thumbnailImage as ViewPager2).adapter = adapter
        // Not smoothly: the pager isn't laid out yet, and a smooth scroll asked before its first
        // layout ends at once on page 0 (Recent).
        (binding.thumbnailImage as ViewPager2).setCurrentItem(initialPage, false)
    }

    fun setTextMenu(menu: TextMenu) {
        // Only the first menu is used; later calls change nothing.
        if (this.menu != null) return
        this.menu = menu
        with(binding.videoView as TabLayout) {
            removeAllTabs()
            this@TextMenuView.tabs.forEach { tab ->
                addTab(newTab().apply { text = tab.title })
            }

            // we call removeOnTabSelectedListener() before addOnTabSelectedListener() to avoid adding duplicated listeners.
            removeOnTabSelectedListener(tabSelectedListener)
            addOnTabSelectedListener(tabSelectedListener)
            // These tabs exist before the pager has an adapter; the mediator attached below
            // rebuilds them from the pager, titled by configureTab.
            getTabAt(initialPage)?.select()
        }
        // Must come before attachTo, since TabLayoutMediator.attach throws if the pager has no
        // adapter.
        setupViewPager(tabs)
        (binding.videoView as TabLayout).attachTo(binding.thumbnailImage as ViewPager2) { tabLayoutBase, i ->
            configureTab(tabLayoutBase, i)
        }
        // Matched to RecentTab by equality; a menu without it leaves the recent list empty.
        tabs.firstOrNull { it == RecentTab }
            ?.let { recentStyles.addAll(it.styles) }
    }

    private fun configureTab(tab: TabLayout.Tab, position: Int) {
        tab.text = tabs[position].title
        styleTab(tab, 0)
    }

    private fun TabLayout.attachTo(
        viewPager: ViewPager2,
        callback: (tab: TabLayout.Tab, position: Int) -> Unit
    ) {
        TabLayoutMediator(this, viewPager, callback).attach()
    }

    private fun showTextTools(builder: TextStyleBuilder) {
        recordRecentStyle(builder)
        textListener?.onNext(builder)
    }

    private fun recordRecentStyle(builder: TextStyleBuilder) {
        // Picks made on the Recent tab itself leave the list's order as it is.
        if (!isTrue(currentTab == RecentTab)) {
            recentStyles.run {
                // At the cap of 20, a style already listed is removed first, so the size drops to
                // 19, nothing is trimmed, and it goes back in front. A new style instead drops the
                // oldest entry, then goes in front, keeping 20.
                remove(builder)
                if (size >= maxRecentStyles) {
                    remove(last())
                }
                add(0, builder)
            }
            // Hands the same list instance, not a copy, to the Recent page, both to its fragment
            // and to that fragment's controller.
            val fragment = adapter.recentStylesFragment
            fragment.items = recentStyles
            fragment.controller.items = recentStyles
        }
    }

    /** The listener told of each pick. */
    val listener: TextListener? get() = textListener

    /**
     * Lets outside code record a style as recent without telling the text listener.
     */
    companion object {
        /** A pick from a text page: recorded among the recent styles. */
        @JvmStatic
        fun selectStyle(view: TextMenuView, style: TextStyleBuilder) = view.recordRecentStyle(style)
    }
}
