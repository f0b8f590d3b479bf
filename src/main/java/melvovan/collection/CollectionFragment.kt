/*
 * Fills an insert-layer list screen built on BaseListFragment. Categories and items come from two
 * controllers made by ControllerFactory, and item data comes from the fragment-scoped
 * SubscriptionViewModel's stateFlow. Clicks go to the InsertLayerViewModel shared with the parent
 * fragment. The controllers are stored as Any, so each use casts them back to their concrete
 * types.
 */
package melvovan.collection

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelStoreOwner
import app.base.SubscriptionViewModel as BaseViewModel
import app.insertlayer.ui.InsertLayerViewModel
import app.ui.binding.GraphicSubMenuBinding
import app.util.collectWhileCreated as collectWithLifecycle
import com.airbnb.epoxy.EpoxyRecyclerView
import org.koin.androidx.viewmodel.ext.android.getViewModel
import ixvelio.app.remove.melvovan.data.editor.ImageGraphicCategory
import ixvelio.app.remove.melvovan.data.editor.ImageGraphicShape
import ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.insertlayer.collection.CollectionCategoryEpoxyController
import ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.insertlayer.collection.CollectionEpoxyController
import ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.insertlayer.graphic.BaseListEpoxyController
import ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.insertlayer.graphic.BaseListFragment

class CollectionFragment :
    BaseListFragment<ImageGraphicCategory, ImageGraphicShape>() {
    private lateinit var binding: GraphicSubMenuBinding
    /**
     * FragmentActivityProvider with id 0 returns this fragment, so the view model is scoped to the
     * fragment, not the activity. NONE skips locking, so the first access must come from a single
     * thread.
     */
    private val viewModel: SubscriptionViewModel by lazy(LazyThreadSafetyMode.NONE) {
        val ownerProducer = FragmentActivityProvider(0, this)
        getViewModel<SubscriptionViewModel>(ownerProducer = { ownerProducer() as ViewModelStoreOwner })
    }
    private val editorViewModel: InsertLayerViewModel by lazy(LazyThreadSafetyMode.NONE) {
        // Shared with the parent fragment. requireParentFragment throws if this fragment has no
        // parent.
        getViewModel<InsertLayerViewModel>(ownerProducer = { requireParentFragment() })
    }

    // Create the category epoxy controller
    private val categoryController by lazy(ControllerFactory.CATEGORY)

    // Create the item epoxy controller
    private val collectionController by lazy(ControllerFactory.COLLECTION)

    override fun onItemClick(item: ImageGraphicShape) {
        editorViewModel.selectedWallpaper.a(item)
        bundleOf("url" to item.lastPath)
    }

    override fun createCategoryController() =
        categoryController as CollectionCategoryEpoxyController

    override fun createCollectionController(): BaseListEpoxyController<*> {
        return collectionController as CollectionEpoxyController
    }

    override fun categoryRecyclerView(): EpoxyRecyclerView {
        // binding is lateinit, so both recycler accessors throw until onCreateView has run.
        return binding.rcvCategory
    }

    override fun itemRecyclerView(): EpoxyRecyclerView {
        return binding.rcvList
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = GraphicSubMenuBinding.inflate(inflater)
        return binding.root
    }

    override fun observeState() {
        super.observeState()

        // Show the loaded items while the view is alive
        viewModel.stateFlow.collectWithLifecycle(viewLifecycleOwner) { items ->
            (collectionController as CollectionEpoxyController).setItems(items)
        }
    }

    /**
     * Gives the base class the same fragment-scoped instance used above.
     */
    override fun createViewModel(): BaseViewModel {
        return viewModel
    }

}
