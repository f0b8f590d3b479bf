package ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.insertlayer.graphic

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import base.CounterViewModel
import com.airbnb.epoxy.EpoxyRecyclerView
import app.ui.binding.GraphicSubMenuBinding
import app.util.collectWhileCreated
import extensions.toBundle
import app.insertlayer.ui.InsertLayerViewModel
import ixvelio.app.remove.melvovan.data.editor.ImageGraphicCategory
import ixvelio.app.remove.melvovan.data.editor.ImageGraphicShape

class GraphicFragment : BaseListFragment<ImageGraphicCategory, ImageGraphicShape>() {

    private lateinit var binding: GraphicSubMenuBinding

    /**
     * Index 0 gives GraphicViewModel, kept in this fragment's own store. The cast in the getter
     * relies on that index.
     */
    private val graphicViewModelLazy =
        lazy(LazyThreadSafetyMode.NONE, LazyViewModelFactory(this, { this }, 0))

    private val graphicViewModel: GraphicViewModel
        get() = graphicViewModelLazy.value as GraphicViewModel

    /**
     * Index 1 puts InsertLayerViewModel in the parent fragment's store, so this fragment works on
     * the parent's instance rather than a private one.
     */
    private val shapeViewModelLazy =
        lazy(LazyThreadSafetyMode.NONE, LazyViewModelFactory(this, { requireParentFragment() }, 1))

    private val shapeViewModel: InsertLayerViewModel
        get() = shapeViewModelLazy.value as InsertLayerViewModel

    override fun getViewModel(): CounterViewModel = graphicViewModel

    override fun observeState() {
        super.observeState()
        // Both collections use viewLifecycleOwner, which throws if there is no view, so this must
        // run after onCreateView.
        graphicViewModel.categories.collectWhileCreated(viewLifecycleOwner, GraphicFragmentObserver(this, 0))
        shapeViewModel.layerState.collectWhileCreated(viewLifecycleOwner, GraphicFragmentObserver(this, 1))
    }

    // ── BaseListFragment contracts ─────────────────────────────────────────────
    override fun getCategoryController(): BaseListEpoxyController = categoryController.value
    override fun getItemController(): BaseListEpoxyController = graphicController.value
    /**
     * binding is only set in onCreateView. These accessors throw if called before it.
     */
    override fun getCategoryRecyclerView(): EpoxyRecyclerView = binding.rcvCategory as EpoxyRecyclerView
    override fun getItemRecyclerView()   : EpoxyRecyclerView = binding.rcvList as EpoxyRecyclerView

    override fun onItemSelected(item: ImageGraphicShape) {
        // The selection goes to the parent-scoped view model, not to this fragment's own.
        shapeViewModel.selectedShape.post(item)
        toBundle(Pair("url", item.lastPath))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = GraphicSubMenuBinding.inflate(inflater)
        return binding.root
    }

    // ── Controllers ───────────────────────────────────────────────────────────
    private val categoryController = lazy { GraphicCategoryEpoxyController() }
    private val graphicController  = lazy { GraphicEpoxyController() }
}
