/*
 * Shows a two-column grid of templates grouped by category, with a category strip above it that
 * stays in step with the grid, and returns the chosen template to the calling activity. When
 * categories arrive, showCategories flattens them into one template list and jumps to a saved or
 * first category. The scroll listener then moves the strip's highlight to the category of the
 * first visible template. The ignoreScroll flag stops that listener while a programmatic scroll is
 * being set up. Tapping a template ends the activity with that template as its result.
 */
package ixvelio.app.remove.melvovan.screen.home.list

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.LinearLayout
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import androidx.viewbinding.ViewBindings
import nu.BaseTemplateFragment
import viewmodel.BaseHomeViewModel as BaseTemplateViewModel
import com.airbnb.epoxy.EpoxyRecyclerView
import app.base.SubscriptionViewModel as BaseViewModel
import databinding.FragmentTemplateListBinding
import event.TemplateListScreen
import kotlin.math.abs
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import ixvelio.app.remove.R
import ixvelio.app.remove.melvovan.data.MelvoVanHomeTemplateCategory
import ixvelio.app.remove.melvovan.data.template.Template
import ixvelio.app.remove.melvovan.screen.home.list.HomeListViewModel as TemplateListViewModel
import app.delegates.preferenceKey
import app.media.dpToPx
import app.ui.onClick
import util.tracker

class TemplateListFragment : BaseTemplateFragment() {

    /**
     * Preference-backed category to open on; showCategories reads it once and then clears it, so
     * it only applies to the first list shown.
     */
    private var selectedCategoryId by preferenceKey<String?>(null, "selectedCategory")

    /**
     * Stored category list, used in onCreate to fill the view model before a fresh load finishes.
     */
    private val categories by preferenceKey<List<MelvoVanHomeTemplateCategory>?>(null, "categories")

    /**
     * True while showCategories rebuilds and scrolls the grid; scrollToCategory sets it back to
     * false.
     */
    var ignoreScroll = false

    var pendingState: Job? = null

    lateinit var binding: FragmentTemplateListBinding

    private val viewModelLazy: Lazy<TemplateListViewModel> = viewModel()

    override fun baseViewModel(): BaseViewModel {
        return viewModelLazy.value
    }

    override fun closeScreen() {
        requireActivity().finish();
    }

    val dispatcher = TemplateListScreen

    val categoryController by lazy { TemplateCategoryController() }

    val templateController by lazy { TemplateController() }

    /**
     * Seeds the view model's categories with the stored list, if there is one, before asking the
     * view model to load them again.
     */
    override fun onCreate(inState: Bundle?) {
        super.onCreate(inState)
        val categories = this.categories
        if (categories != null) {
            viewModel.categories.update { categories }
        }
        viewModel.loadCategories()
    }

    /**
     * Checks the required children in order. missingId always holds the view being checked, so if
     * the toolbar is absent, the message names R.id.toolbar. The binding is created only when all
     * four views exist.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, inState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_template_list, container, false)
        var missingId = R.id.ibBack
        val ibBack = ViewBindings.findChildViewById<ImageButton>(view, R.id.ibBack)
        if (ibBack != null) {
            missingId = R.id.rcv_category
            val rcvCategory = ViewBindings.findChildViewById<EpoxyRecyclerView>(view, R.id.rcv_category)
            if (rcvCategory != null) {
                missingId = R.id.rcvList
                val rcvList = ViewBindings.findChildViewById<EpoxyRecyclerView>(view, R.id.rcvList)
                if (rcvList != null) {
                    missingId = R.id.toolbar
                    val toolbar = ViewBindings.findChildViewById<Toolbar>(view, R.id.toolbar)
                    if (toolbar != null) {
                        val root = view as LinearLayout
                        binding = FragmentTemplateListBinding.bind(root)
                        return root
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(view: View, inState: Bundle?) {
        super.onViewCreated(view, inState)
        binding.ibBack.onClick { closeScreen() }
        // Sends this screen's tracking event once the view exists.
        dispatcher.tracker().send()
    }

    override fun initViews() {
        super.initViews()
        // The category strip and the template grid each get a click handler built from this
        // fragment; the two differ only in the second argument.
        categoryController.callback = TemplateListClickHandler(this, 0)
        binding.rcvCategory.apply {
            setItemSpacingDp(8)
            setController(categoryController)
        }

        binding.rcvList.apply {
            // Two columns. GAP_HANDLING_NONE leaves items in place rather than moving them to fill
            // gaps between columns.
            layoutManager = StaggeredGridLayoutManager(2, RecyclerView.VERTICAL).apply {
                gapStrategy = StaggeredGridLayoutManager.GAP_HANDLING_NONE
            }
            setItemSpacingDp(12)
            // Left and bottom padding are 16 dp and right padding is 4 dp; the layout's top
            // padding is kept.
            setPadding(
                16f.dpToPx(),
                paddingTop,
                4f.dpToPx(),
                16f.dpToPx()
            )
            addItemDecoration(
                DividerItemDecoration(
                    requireContext(),
                    DividerItemDecoration.HORIZONTAL
                ).apply {
                    // Throws if the drawable resource cannot be loaded.
                    setDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.divider_horizontal_12dp)!!)
                }
            )
        }
        templateController.callback = TemplateListClickHandler(this, 1)
        binding.rcvList.setController(templateController)
        binding.rcvList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (ignoreScroll)
                    return
                val visibleItem =
                    templateController.firstVisibleItem
                // Uses a reference comparison, so the strip rebuilds only when the first visible
                // template belongs to a different category object.
                if (visibleItem !== categoryController.selectedItem) {
                    categoryController.selectedItem = visibleItem
                    categoryController.requestModelBuild()

                    val layoutManager = recyclerView.layoutManager as StaggeredGridLayoutManager
                    val spanCount = layoutManager.spanCount
                    val constraintBorder = 1

                    val font1 =
                        categoryController.items.indexOf(categoryController.selectedItem).coerceAtLeast(
                            0
                        )
                    val firstVisible = layoutManager.findFirstVisibleItemPositions(null)
                    val lastVisible = layoutManager.findLastVisibleItemPositions(null)

                    // Assuming spanCount 2, scrolling up with the first visible position at 2 or
                    // less moves the strip back one. Scrolling down with 40 items and a last
                    // visible position of 38 or more moves it forward one.
                    if (dy < 0 && firstVisible[0] <= +spanCount * constraintBorder) {
                        binding.rcvCategory.smoothScrollToPosition(font1 - 1)
                    } else if (dy >= 0 && lastVisible[lastVisible.size - 1] >= templateController.items.size - spanCount * constraintBorder) {
                        binding.rcvCategory.smoothScrollToPosition(font1 + 1)
                    }

                }
            }
        })

        // The grid asks the view model for more templates when its controller reports that more
        // are needed.
        templateController.loadMoreCallback = {
            viewModel.loadMoreCollection()
        }
    }

    override val viewModel: BaseTemplateViewModel get() {
        return viewModelLazy.value
    }


    override fun showCategories(categories: List<MelvoVanHomeTemplateCategory>) {
        categoryController.items = categories
        // Each template is tagged with its category id and section, and a null section becomes "".
        // A category with null items adds nothing.
        templateController.items = categories.flatMap { collection ->
            val templates = collection.items ?: emptyList()
            templates.map {
                TemplateItem(collection.id, collection.section ?: "", it)
            }
        }
        val categoryId = selectedCategoryId
            ?: categories.firstOrNull()?.id ?: return
        selectedCategoryId = null
        lifecycleScope.launch {
            ignoreScroll = true
            templateController.requestModelBuild()
            val index = categories.indexOfFirst { it.id == categoryId }
            val category = categories.getOrNull(index) ?: return@launch
            // Runs before selectedItem is updated, so scrollToCategory measures distance from the
            // previous selection.
            scrollToCategory(category, index)
            categoryController.selectedItem = category
            categoryController.requestModelBuild()
        }
    }

    // Scrolls the template list to the middle of the category's templates; nearby categories scroll smoothly.
    fun scrollToCategory(category: MelvoVanHomeTemplateCategory, index: Int) {
        ignoreScroll = false
        // Strip index of the current selection, or 0 when nothing is selected.
        val descriptionId = categoryController.selectedItem
            ?.let(categoryController.items::indexOf)?.coerceAtLeast(0) ?: 0
        val layoutManager =
            binding.rcvList.layoutManager as StaggeredGridLayoutManager
        val spanCount = layoutManager.spanCount
        val items = templateController.items
        val lastTemplateIndex = items.indexOfLast { it.category == category.id }
        if (lastTemplateIndex < 0)
            return
        val firstTemplateIndex = items.indexOfFirst { it.category == category.id }
        if (firstTemplateIndex < 0)
            return
        // For templates at positions 10 to 19, center is 14, and with 2 columns the target is 12.
        val center = (firstTemplateIndex + lastTemplateIndex) / 2
        val recyclerViewItemCenter = center - spanCount
        val nearbyThreshold = 1
        // Moving to an adjacent category animates; a longer distance jumps there without
        // animation.
        if (abs(index - descriptionId) <= nearbyThreshold) {
            binding.rcvList.smoothScrollToPosition(recyclerViewItemCenter)
        } else {
            binding.rcvList.scrollToPosition(recyclerViewItemCenter)
        }
    }

    override fun openEditor(
        template: Template,
        ignoreTransition: Boolean,
        whiteStyle: Boolean
    ) {
        // -1 is Activity.RESULT_OK, and the template travels in the extras under
        // "selectedTemplate".
        requireActivity().setResult(
            -1, Intent()
                .putExtras(bundleOf("selectedTemplate" to template))
        )
        closeScreen()
    }

    companion object

    /** The category of the first template on screen, as the category strip holds it; null when none shows. */
    private val TemplateController.firstVisibleItem: MelvoVanHomeTemplateCategory?
        get() {
            val layoutManager = binding.rcvList.layoutManager as? StaggeredGridLayoutManager ?: return null
            val position = layoutManager.findFirstVisibleItemPositions(null).minOrNull() ?: return null
            val item = items.getOrNull(position) ?: return null
            return categoryController.items.firstOrNull { it.id == item.category }
        }
}
