/*
 * Shows the templates of one category in a two-column list and hands a result back to the calling
 * activity. The category is read through preferenceKey under KEY_CATEGORY. onCreate passes it to
 * the view model, whose categories flow is collected into showCategories. showCategories feeds the
 * first entry's items to the Epoxy controller. The back button goes through closeScreen, which
 * returns the loaded category only when it holds more items than the one received.
 */
package app.melvovan.templatecategory

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import callbacks.TemplateItemCallback
import com.airbnb.epoxy.EpoxyRecyclerView
import ixvelio.app.remove.databinding.FragmentTemplateCategoryBinding as HomeTemplateEmptyItemBinding
import extensions.isStaggeredLayout
import app.ui.onClick as setOnSingleClickListener
import app.delegates.preferenceKey
import helpers.screenView
import org.koin.androidx.viewmodel.ext.android.viewModel
import ixvelio.app.remove.R
import app.melvovan.templatecategory.ProSubscriptionViewModel as TemplateCategoryViewModel
import ixvelio.app.remove.melvovan.data.MelvoVanHomeTemplateCategory
import ixvelio.app.remove.melvovan.screen.home.category.TemplateCategoryItemController
import ixvelio.app.remove.screen.photoeditor.filter.ViewFactory
import ixvelio.app.remove.melvovan.screen.removebg.RemovedImageData
import nu.BaseTemplateFragment
import viewmodel.BaseHomeViewModel as BaseTemplateViewModel
import templates.withRemovedImage
import tracking.TemplateCategoryEvents
import app.media.dpToPx
import app.util.collectWhileCreated as collectWithLifecycle
import app.util.orFalse
import androidx.core.os.bundleOf
import app.base.SubscriptionViewModel as BaseViewModel
import androidx.viewbinding.ViewBindings

class TemplateCategoryFragment : BaseTemplateFragment() {
    override fun baseViewModel(): BaseViewModel = categoryViewModel
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs in onCreate, before any view exists, so the load starts once per fragment instance
        // rather than once per view recreation.
        refreshCategory()
    }

    private lateinit var binding: HomeTemplateEmptyItemBinding
    private val categoryViewModel: TemplateCategoryViewModel by viewModel()
    val analytics = TemplateCategoryEvents

    /**
     * Optional image; when present, showCategories merges it into the loaded data with
     * withRemovedImage before display.
     */
    private val rmbg: RemovedImageData? by preferenceKey(null, "KEY_IMAGE")
    val selectedCategory: MelvoVanHomeTemplateCategory? by preferenceKey(null, "KEY_CATEGORY")

    /**
     * Created on first use; the result of ViewFactory is cast, so any other type throws
     * ClassCastException at that point.
     */
    private val categoryController by lazy {
        ViewFactory(this, 16)() as TemplateCategoryItemController
    }

    override fun observeData() {
        super.observeData()
        // Collection is tied to viewLifecycleOwner, and kind 0 routes each emitted list to
        // showCategories.
        categoryViewModel.categories.collectWithLifecycle(
            viewLifecycleOwner,
            CategoryCallback(
                this,
                0
            )
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val v = inflater.inflate(
            R.layout.fragment_template_category,
            container,
            false
        )
        // missingId tracks the view being checked, so the exception names the first required child
        // absent from the layout; e.g. if ibBack exists but rcvList does not, it reports rcvList.
        var missingId = R.id.ibBack
        val ibBack = ViewBindings.findChildViewById<View>(v, R.id.ibBack) as ImageButton?
        if (ibBack != null) {
            missingId = R.id.rcvList
            val rcvList = ViewBindings.findChildViewById<View>(v, R.id.rcvList) as EpoxyRecyclerView?
            if (rcvList != null) {
                missingId = R.id.toolbar
                val toolbar = ViewBindings.findChildViewById<View>(v, R.id.toolbar) as Toolbar?
                if (toolbar != null) {
                    missingId = R.id.tvTitle
                    val tvTitle = ViewBindings.findChildViewById<View>(v, R.id.tvTitle) as TextView?
                    if (tvTitle != null) {
                        // Reached only when all four children exist; binding is lateinit, so the
                        // other view methods would throw if run before this assignment.
                        binding = HomeTemplateEmptyItemBinding.bind(v)
                        return binding.root
                    }
                }
            }
        }
        val resourceName = v.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyView() {
        // Detaching the adapter and clearing the shared pool keeps view holders from outliving the
        // destroyed view.
        binding.rcvList.adapter = null
        binding.rcvList.recycledViewPool.clear()
        binding.rcvList.setRecycledViewPool(null)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Kind 1 makes the callback treat its argument as a View, log a back click and call
        // closeScreen.
        binding.ibBack.setOnSingleClickListener(
            CategoryCallback(
                this,
                1
            )
        )
        // Shows an empty title when no category was passed.
        binding.tvTitle.text = selectedCategory?.titleName ?: ""
        analytics.screenView().send()
    }

    override fun initViews() {
        super.initViews()
        // A null category or null flag falls through via orFalse to the plain grid. The staggered
        // branch uses 4dp right padding plus a horizontal divider, while the grid uses 16dp on
        // both sides.
        if ((selectedCategory?.isStaggeredLayout()).orFalse()) {
            binding.rcvList.layoutManager = StaggeredGridLayoutManager(2, RecyclerView.VERTICAL)
            binding.rcvList.setItemSpacingDp(12)
            binding.rcvList.setPadding(
                dpToPx(16f),
                binding.rcvList.paddingTop,
                dpToPx(4f),
                dpToPx(16f)
            )
            binding.rcvList.addItemDecoration(
                DividerItemDecoration(requireContext(), DividerItemDecoration.HORIZONTAL).apply {
                    // The !! throws if the divider drawable cannot be loaded.
                    this.setDrawable(
                        ContextCompat.getDrawable(
                            requireContext(),
                            R.drawable.divider_horizontal_12dp
                        )!!
                    )
                }
            )
        } else {
            binding.rcvList.layoutManager = GridLayoutManager(requireContext(), 2)
            binding.rcvList.setItemSpacingDp(12)
            binding.rcvList.setPadding(
                dpToPx(16f),
                binding.rcvList.paddingTop,
                dpToPx(16f),
                dpToPx(16f)
            )
        }
        categoryController.callback =
            TemplateItemCallback(
                this,
                2
            )
        binding.rcvList.setController(categoryController)
    }

    /**
     * Both view-model overrides return the same instance, so the base class and this fragment work
     * on one shared state.
     */
    override val viewModel: BaseTemplateViewModel get() {
        return categoryViewModel
    }

    override fun deliverUriToActivity(intent: Intent?) {
        // Returns without a result when the intent or its uri extra is missing. Otherwise the uri
        // goes back tagged with the remove_background service and the activity finishes.
        val uri = intent?.getParcelableExtra<Uri>("uri") ?: return
        activity?.run {
            setResult(
                Activity.RESULT_OK,
                Intent().apply {
                    putExtra("uri", uri)
                    putExtra("service", "remove_background")
                }
            )
        }
        activity?.finish()
    }

    override fun showCategories(data: List<MelvoVanHomeTemplateCategory>) {
        // Only the first category is used; e.g. an empty list leaves category null and clears the
        // controller's items.
        val category =
            (if (rmbg == null) data else data.withRemovedImage(rmbg!!)).firstOrNull()
        categoryController.items = category?.items ?: listOf()
        return
    }

    fun refreshCategory() {
        selectedCategory?.run {
            categoryViewModel.loadCategory(this)
        }
    }

    override fun closeScreen() {
        // An empty loaded list, or no passed category, finishes the activity without setting a
        // result.
        val selected = categoryViewModel.categories.value.firstOrNull() ?: kotlin.run {
            requireActivity().finish()
            return
        }
        val category = selectedCategory ?: kotlin.run {
            requireActivity().finish()
            return
        }

        // A result is set only when the loaded category has more items than the passed one, e.g.
        // 12 loaded against 8 passed; null item lists count as zero, and equal or fewer just
        // finish.
        if ((selected.items ?: listOf()).size > (category.items ?: listOf()).size) {
            requireActivity().setResult(
                Activity.RESULT_OK,
                Intent().putExtras(bundleOf("data" to selected))
            )
        }
        requireActivity().finish()
    }

    companion object

    /** The category this page shows, from its KEY_CATEGORY argument. */
    fun currentCategory(): MelvoVanHomeTemplateCategory? = selectedCategory
}
