/*
 * Shows a bottom sheet dialog with a row of tabs above a ViewPager2 that has one page per entry in
 * tabs, used to insert a new layer or replace one depending on the KEY_NEW_LAYER argument.
 * InsertLayerLazyFactory builds the pager adapter, the tab controller and the sheet heights on
 * first use. Clicks and view-model flow emissions go through InsertLayerClickHandler instances
 * picked by an integer kind. onCreateView must run before onViewCreated, since binding is a
 * lateinit set there and every later method reads it. A result emitted by the view model leaves as
 * a fragment result, and then the sheet dismisses.
 */
package app.insertlayer.ui

import androidx.core.os.bundleOf
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import app.ui.binding.EditorScreenBinding
import app.util.AppUtils
import com.google.android.material.bottomsheet.BottomSheetDialogFragment as BottomSheetBase
import bottomsheet.BottomSheetStateCallback
import com.airbnb.epoxy.EpoxyRecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.ui.onClick as bindClick
import kotlinx.coroutines.launch
import androidx.lifecycle.lifecycleScope
import androidx.fragment.app.setFragmentResult
import ixvelio.app.remove.R
import ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.insertlayer.view.InsertLayerTab
import ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.insertlayer.view.TabEpoxyController
import android.text.TextUtils as StringChecks
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import androidx.viewbinding.ViewBindings

/**
 * Subclasses may override tabs and the title and image-type methods, but every lifecycle override
 * is final.
 */
open class InsertLayerBottomSheet : BottomSheetBase() {
    /**
     * Assigned in onCreateView, so touching it before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: EditorScreenBinding

    /**
     * Koin scopes this to the host activity, so fragments of that activity share one
     * InsertLayerViewModel.
     */
    private val viewModelLazy = activityViewModel<InsertLayerViewModel>()

    val viewModel: InsertLayerViewModel
        get() = viewModelLazy.value as InsertLayerViewModel

    companion object {
        /**
         * getImageType returns this or REPLACE_IMAGE, and onViewCreated builds a page name from
         * it.
         */
        private const val INSERT_IMAGE = "INSERT_IMAGE"
        private const val REPLACE_IMAGE = "REPLACE_IMAGE"

        @JvmStatic
        fun updateTitle(fragment: InsertLayerBottomSheet) {
            // Indexes tabs by pager position, which holds because the pager adapter is built from
            // this same tabs list.
            val tab = fragment.tabs[(fragment.binding.pager as ViewPager2).getCurrentItem()]
            val title = when (tab) {
                // Only the STOCK tab gets the stock title, which can come from the view model, and
                // every other tab gets the layer title.
                InsertLayerTab.STOCK -> fragment.getStockTitle()
                else -> fragment.getLayerTitle()
            }
            (fragment.binding.subtitleText as TextView).setText(title)
            (fragment.binding.countText as TextView).setText(title)
        }
    }

    /**
     * Selected in the tab row and pushed to the view model in onViewCreated; if tabs lacks it, the
     * pager still opens at position 0.
     */
    var defaultTab: InsertLayerTab = InsertLayerTab.GALLERY
    /**
     * List order sets the pager positions, so tabs[position] maps a page back to its tab.
     */
    open val tabs: List<InsertLayerTab> = listOf(InsertLayerTab.GALLERY, InsertLayerTab.GRAPHIC, InsertLayerTab.STOCK)
    /**
     * The kind numbers select the value in InsertLayerLazyFactory: 0 is the pager adapter and 3 is
     * the tab controller.
     */
    private val pagerAdapter = lazy(InsertLayerLazyFactory(this, 0))
    private val tabController = lazy(InsertLayerLazyFactory(this, 3))
    /**
     * Holds the full display height in pixels (kind 2), not half of it; for example 2400 on a 2400
     * px screen.
     */
    val halfHeight = lazy(InsertLayerLazyFactory(this, 2))
    /**
     * Half of halfHeight (kind 1), so a 2400 px display gives 1200.
     */
    private val peekHeightLazy = lazy(InsertLayerLazyFactory(this, 1))
    /**
     * Called after super.onDismiss on every dismissal, including the dismissals done by the click
     * handler.
     */
    var onDismissCallback: (() -> Unit)? = null

    val peekHeight: Int
        get() = (peekHeightLazy.value as Number).toInt()

    final override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return BottomSheetDialog(requireContext(), R.style.ActionSheetStyle)
    }

    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated with no parent, so the root is not attached here and the fragment attaches the
        // returned view itself.
        val root = inflater.inflate(R.layout.insert_new_layer_bottom_sheet_fragment, null, false) as android.widget.FrameLayout
        // Fails the same way for every required child view that is absent from the layout
        fun missing(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
        val btnDone = ViewBindings.findChildViewById<View>(root, R.id.btn_done) as TextView? ?: missing(R.id.btn_done)
        val btnExpand = ViewBindings.findChildViewById<View>(root, R.id.btn_expand) as ImageView? ?: missing(R.id.btn_expand)
        val ivBack = ViewBindings.findChildViewById<View>(root, R.id.iv_back) as ImageView? ?: missing(R.id.iv_back)
        val ivClose = ViewBindings.findChildViewById<View>(root, R.id.iv_close) as ImageView? ?: missing(R.id.iv_close)
        val bottomTab = ViewBindings.findChildViewById<View>(root, R.id.ll_bottom_tab) as LinearLayout? ?: missing(R.id.ll_bottom_tab)
        val rcvTab = ViewBindings.findChildViewById<View>(root, R.id.rcv_tab) as EpoxyRecyclerView? ?: missing(R.id.rcv_tab)
        val title = ViewBindings.findChildViewById<View>(root, R.id.title) as TextView? ?: missing(R.id.title)
        val titleFullScreen = ViewBindings.findChildViewById<View>(root, R.id.title_full_screen) as TextView? ?: missing(R.id.title_full_screen)
        val viewIndicator = ViewBindings.findChildViewById<View>(root, R.id.view_indicator) ?: missing(R.id.view_indicator)
        val viewTop = ViewBindings.findChildViewById<View>(root, R.id.view_top) as LinearLayout? ?: missing(R.id.view_top)
        val viewpager = ViewBindings.findChildViewById<View>(root, R.id.viewpager) as ViewPager2? ?: missing(R.id.viewpager)
        // The root frame fills the first two constructor slots, and the rest follow the lookup
        // order above.
        binding = EditorScreenBinding(root, root, btnDone, btnExpand, ivBack, ivClose, bottomTab, rcvTab, title, titleFullScreen, viewIndicator, viewTop, viewpager)
        return binding.topFrame as android.widget.FrameLayout
    }

    final override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs after the base dismissal, so the dialog is already closing when the callback fires.
        onDismissCallback?.invoke()
    }

    final override fun onStart() {
        super.onStart()
        // Clears window flag bit 2 on each start, after super.onStart so the dialog window exists.
        getDialog()?.window?.clearFlags(2)
    }

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (binding.recyclerView as EpoxyRecyclerView).setController(tabController.value as TabEpoxyController)
        (binding.recyclerView as EpoxyRecyclerView).setItemSpacingDp(8)
        (tabController.value as TabEpoxyController).selectedItem = defaultTab
        // Sets the view model's tab before the adapter is attached, so pages created next can read
        // the initial tab.
        viewModel.indexFragment.setValue(defaultTab)
        (binding.pager as ViewPager2).setAdapter(pagerAdapter.value as androidx.viewpager2.adapter.FragmentStateAdapter)
        (binding.pager as ViewPager2).setUserInputEnabled(false)
        (binding.pager as ViewPager2).setOffscreenPageLimit(3)
        (binding.pager as ViewPager2).setCurrentItem(tabs.indexOf(defaultTab).takeIf { it != -1 } ?: 0)
        // Adds the page change callback to the pager's callback list
        (binding.pager as ViewPager2).registerOnPageChangeCallback(PageSelectedCallback(this))
        // Kinds 0 to 3 are view clicks: 0 sets the sheet behavior state, 1 and 2 dismiss, and 3
        // emits a back event.
        binding.primaryIcon.bindClick(InsertLayerClickHandler(this, 0))
        (binding.titleText as TextView).bindClick(InsertLayerClickHandler(this, 1))
        binding.tertiaryIcon.bindClick(InsertLayerClickHandler(this, 2))
        binding.secondaryIcon.bindClick(InsertLayerClickHandler(this, 3))
        // Each emitted result is sent with sendResult, and then the sheet dismisses (kind 4).
        AppUtils.collectWhileCreated(viewModel.result, viewLifecycleOwner, InsertLayerClickHandler(this, 4))
        // Booleans from updateBackButton go to updateBackButton (kind 5), and each titleFragment
        // value triggers updateTitle.
        AppUtils.collectWhileCreated(viewModel.updateBackButton, viewLifecycleOwner, InsertLayerClickHandler(this, 5))
        AppUtils.collectWhileCreated(viewModel.titleFragment, viewLifecycleOwner, InsertLayerClickHandler(this, 6))
        // The cast holds because onCreateDialog always returns a BottomSheetDialog.
        val bottomSheetDialog = getDialog() as BottomSheetDialog
        val behavior = bottomSheetDialog.getBehavior()
        // The collapsed sheet shows half the display height, for example 1200 px of a 2400 px
        // screen.
        behavior.setPeekHeight(peekHeight)
        behavior.addBottomSheetCallback(BottomSheetStateCallback(this, 2))
        // Sizes the pager and positions the bottom toolbar from halfHeight and peekHeight once the
        // view exists.
        this.lifecycleScope.launch {
            PagerLayoutUpdater(this@InsertLayerBottomSheet)
        }
        val imageType = getImageType()
        val pageName = "SNAP_BG_EDITOR_INSERT_REPLACE_$imageType"
        Bundle()
    }

    open fun getLayerTitle(): String {
        return if (isNewLayer()) getString(R.string.common_insert_layer) else getString(R.string.common_replace_layer)
    }

    open fun getStockTitle(): String {
        // A null or empty view-model title falls through to the insert or replace stock string.
        val title = viewModel.titleFragment.value.takeUnless { StringChecks.isEmpty(it) }
        if (title != null) return title
        return if (isNewLayer()) getString(R.string.insert_layer_insert_stock_title) else getString(R.string.insert_layer_replace_stock_title)
    }

    fun updateBackButton(show: Boolean) {
        val state = binding.secondaryIcon
        // The view shows only when show is true and the current page is the STOCK tab; in every
        // other case it is GONE, not INVISIBLE.
        state.setVisibility(if (show && tabs[(binding.pager as ViewPager2).getCurrentItem()] == InsertLayerTab.STOCK) android.view.View.VISIBLE else android.view.View.GONE)
    }

    fun isNewLayer(): Boolean {
        // This flag picks the insert or replace wording for both titles and for getImageType.
        return AppUtils.orFalse(arguments?.getBoolean("KEY_NEW_LAYER"))
    }

    open fun getImageType(): String {
        return if (isNewLayer()) INSERT_IMAGE else REPLACE_IMAGE
    }

    open fun sendResult(data: android.os.Parcelable) {
        // Callers listen under the key InsertNewLayerBottomSheetFragment and read the Parcelable
        // from the bundle under data.
        this.setFragmentResult("InsertNewLayerBottomSheetFragment", bundleOf(Pair("data", data)))
    }
}
