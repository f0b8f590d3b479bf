/*
 * Hosts the editor's layer list: a lazily created Epoxy controller is bound to the inflated
 * recycler at construction, and every later call goes through that one controller. insertLayer
 * clamps the requested position, adds the item to the controller and then launches a coroutine in
 * ConceptMapper.scopeOf(this) that calls scrollToPosition for that index. The drag and swipe
 * setters attach EpoxyTouchHelper to the same recycler, limited to the image and text item models.
 */
package ixvelio.app.remove.melvovan.screen.editor.main.menu

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import adapters.LambdaAdapter
import app.editor.menu.EditorMenuItem
import app.editor.menu.scrollToPosition
import com.airbnb.epoxy.EpoxyTouchHelper
import kotlinx.coroutines.launch
import geometry.ConceptMapper
import ixvelio.app.remove.databinding.EditorMenuLayerBinding
import ixvelio.app.remove.melvovan.screen.editor.main.menu.main.EditorMainMenuDragCallback
import ixvelio.app.remove.melvovan.screen.editor.main.menu.main.EditorMainMenuEpoxyController
import ixvelio.app.remove.melvovan.screen.editor.main.menu.main.EditorMainMenuItemImageViewModel_ as EditorMainMenuItemImageViewModel
import ixvelio.app.remove.melvovan.screen.editor.main.menu.main.EditorMainMenuItemTextViewModel
import app.ui.onClick as clicks

class EditorMenuLayerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs) {

    val binding = EditorMenuLayerBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Created on first access, which happens in init when the controller is bound to the recycler.
     */
    private val controllerLazy = lazy { EditorMainMenuEpoxyController() }

    val layerItemController: EditorMainMenuEpoxyController
        get() = controllerLazy.value

    init {
        // Binding here means insertLayer and the touch helpers can rely on the recycler already
        // having this controller.
        binding.rcvLayer.setController(layerItemController)
    }

    fun insertLayer(layer: EditorMenuItem, position: Int?) {
        // Positions outside the current item range fall back to the top.
        val pos = position?.takeIf {
            // The range includes items.size, so appending is allowed: with 3 items, position 3
            // stays 3, while 5, -1 or null all become 0.
            it in 0..layerItemController.items.size
        } ?: 0

        layerItemController.addLayer(layer, pos)
        // The scroll runs in a coroutine launched after addLayer, not inline with it.
        ConceptMapper.scopeOf(this).launch {
            scrollToPosition(pos)
        }
    }

    fun setDoneClickListener(listener: View.OnClickListener) {
        binding.btnDone.clicks { listener.onClick(it) }
    }

    fun setDraggingListener(callback: () -> Unit) {
        // Dragging is vertical only, and each completed drag reaches the caller through
        // EditorMainMenuDragCallback, which also gets the controller.
        EpoxyTouchHelper.initDragging(layerItemController)
            .withRecyclerView(binding.rcvLayer)
            .forVerticalList()
            .withTargets(
                EditorMainMenuItemImageViewModel::class.java,
                EditorMainMenuItemTextViewModel::class.java
            )
            .andCallbacks(EditorMainMenuDragCallback(layerItemController) { callback() })
    }

    fun setSwipeLeftListener(callback: (Int) -> Unit) {
        // Swipes are accepted in both horizontal directions, and the Int that LambdaAdapter
        // supplies is passed straight to the caller.
        EpoxyTouchHelper.initSwiping(binding.rcvLayer)
            .leftAndRight()
            .withTargets(
                EditorMainMenuItemImageViewModel::class.java,
                EditorMainMenuItemTextViewModel::class.java
            )
            .andCallbacks(LambdaAdapter { callback(it) })
    }
}
