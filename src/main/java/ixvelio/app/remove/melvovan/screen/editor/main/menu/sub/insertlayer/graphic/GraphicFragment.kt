/*
 * Shows graphic categories and their shapes as two Epoxy lists on top of BaseListFragment, which
 * gets its controllers and recycler views through the overrides below. Categories come from a
 * GraphicViewModel kept in this fragment's store, while the selected tab and the picked shape go
 * through the InsertLayerViewModel shared with the activity. The recycler view getters read the
 * binding, so they can only be used after onCreateView has set it.
 */
package ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.insertlayer.graphic

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.base.SubscriptionViewModel as CounterViewModel
import com.airbnb.epoxy.EpoxyRecyclerView
import app.ui.binding.GraphicSubMenuBinding
import app.util.collectWhileCreated
import androidx.core.os.bundleOf as toBundle
import app.insertlayer.ui.InsertLayerViewModel
import ixvelio.app.remove.melvovan.data.editor.ImageGraphicCategory
import ixvelio.app.remove.melvovan.data.editor.ImageGraphicShape
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class GraphicFragment : BaseListFragment<ImageGraphicCategory, ImageGraphicShape>() {

    /**
     * Set in onCreateView; reading it before then throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: GraphicSubMenuBinding

    /**
     * GraphicViewModel, kept in this fragment's own store.
     */
    private val graphicViewModelLazy =
        viewModel<GraphicViewModel>()

    /**
     * The first read resolves the view model and later reads return the same instance, so
     * getViewModel and this fragment share one object.
     */
    val graphicViewModel: GraphicViewModel
        get() = graphicViewModelLazy.value as GraphicViewModel

    /**
     * The sheet's pages belong to the activity, so this is the activity's instance.
     */
    private val shapeViewModelLazy =
        activityViewModel<InsertLayerViewModel>()

    private val shapeViewModel: InsertLayerViewModel
        get() = shapeViewModelLazy.value as InsertLayerViewModel

    override fun getViewModel(): CounterViewModel = graphicViewModel

    override fun observeState() {
        super.observeState()
        // Both flows are collected against viewLifecycleOwner, not the fragment, and each gets its
        // own handler, told apart by the second argument.
        graphicViewModel.categories.collectWhileCreated(viewLifecycleOwner, GraphicListHandler(this, 0))
        shapeViewModel.selectedTab.collectWhileCreated(viewLifecycleOwner, GraphicListHandler(this, 1))
    }

    // ── BaseListFragment contracts ─────────────────────────────────────────────
    override fun getCategoryController(): BaseListEpoxyController<ImageGraphicCategory> = categoryListController.value
    override fun getItemController(): BaseListEpoxyController<ImageGraphicShape> = graphicController.value
    /**
     * Both recycler views come from the current binding, so a recreated view hands the base class
     * fresh instances.
     */
    override fun getCategoryRecyclerView(): EpoxyRecyclerView = binding.rcvCategory as EpoxyRecyclerView
    override fun getItemRecyclerView()   : EpoxyRecyclerView = binding.rcvList as EpoxyRecyclerView

    /**
     * Uses tryEmit, which does not suspend, so a full buffer on result can drop the shape.
     */
    override fun onItemSelected(item: ImageGraphicShape) {
        // The selection goes to the sheet's view model, not to this fragment's own.
        shapeViewModel.result.tryEmit(item)
        toBundle(Pair("url", item.lastPath))
    }

    /**
     * Inflates with no parent, and the root becomes the fragment's view.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = GraphicSubMenuBinding.inflate(inflater)
        return binding.root
    }

    override fun setupView() {
        super.setupView()
        // The two callbacks are separate handler instances, told apart by index 0 for categories
        // and 1 for shapes.
        categoryController.callback = GraphicScrollHandler(this, 0)
        itemController.callback = GraphicScrollHandler(this, 1)
    }

    // ── Controllers ───────────────────────────────────────────────────────────
    private val categoryListController = lazy { GraphicControllerFactory.CATEGORY_FACTORY() as GraphicCategoryEpoxyController }
    /**
     * Built on the first getItemController call and reused for the fragment's lifetime.
     */
    private val graphicController  = lazy { GraphicEpoxyController() }
}
