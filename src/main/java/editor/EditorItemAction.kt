/*
 * Dispatches the layer editor's two-argument callbacks by the kind number given at construction,
 * and also serves as the BrushSizeCallback for the background and image menus. Image-menu actions
 * and background-menu calls are mapped to view ids and sent through option. option either hands
 * the id to LayerMenuClickHandler or calls onLayerOptionClicked, and it flips the lock flag for
 * the lock ids. The colour, delete and stable-colour calls find a layer by id and replace it with
 * a modified copy.
 */
package editor

import android.view.View
import app.editor.menu.EditorMenuItem
import callbacks.BrushSizeCallback
import app.editor.callbacks.LayerMenuClickHandler
import history.LayerAction
import layers.copyLayerWithDefaults
import ixvelio.app.remove.melvovan.screen.editor.main.menu.Action
import ixvelio.app.remove.melvovan.screen.editor.main.menu.EditorMenuBackgroundItem
import ixvelio.app.remove.melvovan.screen.editor.main.menu.EditorMenuImageItem
import ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.insertlayer.view.InsertLayerTab
import ixvelio.app.remove.R
import ixvelio.app.remove.melvovan.screen.editor.main.LayerEditorActivity
import ixvelio.app.remove.melvovan.screen.editor.main.model.LayerOutline
import ixvelio.app.remove.melvovan.screen.editor.main.model.LayerShadow

/** The layer editor's two-value callbacks, chosen by [kind] (menu, layer list, canvas tap and sub-menu callbacks). */
class EditorItemAction(private val activity: LayerEditorActivity, private val kind: Int) : (Any?, Any?) -> Unit, BrushSizeCallback {

    /**
     * A kind outside 4 to 9 does nothing. For the listed kinds, first and second must have the
     * types that each branch casts them to.
     */
    override fun invoke(first: Any?, second: Any?) {
        when (kind) {
            // Kind 4 passes both arguments straight to LayerMenuClickHandler under the same kind
            // number.
            4 -> LayerMenuClickHandler(activity, 4)(first, second)
            5 -> {
                val view = first as View
                val item = second as EditorMenuItem
                // The eye and lock icons of a layer row act on that layer; a tap anywhere else on
                // the row selects it.
                when (view.id) {
                    R.id.ic_eye -> activity.showLayerVisibility(item)
                    R.id.ic_lock -> activity.toggleLayerLock(item)
                    else -> activity.selectLayer(item.layerId, true)
                }
            }
            // A tap on an empty spot clears the selection and brings back the main menu.
            7 -> if (first is View) activity.selectLayer(first.id, false) else activity.onDoneClicked()
            // Kind 9 expects the tapped view and its menu item, and handles them as option handles
            // the menu buttons.
            9 -> option(first as View, second as EditorMenuItem)
            // Outline updates from kind 6 and shadow updates from kind 8 are both recorded as
            // LayerAction.UPDATE.
            6 -> activity.updateLayer((first as EditorMenuItem).layerId, outline = second as LayerOutline, action = LayerAction.UPDATE)
            8 -> activity.updateLayer((first as EditorMenuItem).layerId, shadow = second as LayerShadow, action = LayerAction.UPDATE)
        }
    }

    /** The image menu's options, handled as the layer options handle them. */
    override fun onClick(action: Action) {
        val menu = activity.binding.menuImage
        // Each action maps to a button in the image menu, so option can treat it as a tap on that
        // button.
        val id = when (action) {
            Action.Back -> R.id.btn_reset
            Action.Lock -> R.id.option_lock
            Action.Duplicate -> R.id.option_duplicate
            Action.Trash -> R.id.option_delete
            Action.Transform -> R.id.option_transform
            Action.Shadow -> R.id.btn_shadow
            Action.Outline -> R.id.btn_outline
            Action.AutoLight -> R.id.btn_auto_light
            Action.Adjust -> R.id.option_adjust
            Action.Replace -> R.id.btn_replace
        }
        option(menu.findViewById(id), menu.menuItem)
    }

    private fun option(view: View, item: EditorMenuItem) {
        // Both the lock option and the unlock button count as lock toggles.
        val locks = view.id == R.id.option_lock || view.id == R.id.ll_lock_btn_unlock
        // These options are LayerMenuClickHandler's (2 the image menu's, 9 the text menu's).
        if (view.id in handlerOptions) return LayerMenuClickHandler(activity, if (item is EditorMenuImageItem) 2 else 9)(view, item)
        // For a lock toggle the item is copied with isLocked inverted, so a locked layer reaches
        // onLayerOptionClicked as unlocked; any other option passes the item unchanged.
        activity.onLayerOptionClicked(view, if (locks) item.copyLayerWithDefaults(isLocked = !item.isLocked) else item)
    }

    /** A colour takes the place of a background image. */
    override fun onChangeColor(color: String?) {
        // Does nothing when the preview's background id finds no background layer.
        val item = activity.findLayerById(activity.getPreview().backgroundId) as? EditorMenuBackgroundItem ?: return
        activity.replaceLayer(item, item.copy(color = color, uri = null))
    }

    override fun onReplace() = activity.showInsertLayerSheet(InsertLayerTab.GALLERY)

    /**
     * Transform, lock and unlock reuse option with the matching view of the background menu, so
     * each behaves like a tap on that button.
     */
    override fun onTransform() = backgroundOption(R.id.option_transform)

    override fun onLock() = backgroundOption(R.id.option_lock)

    override fun onUnlock() = backgroundOption(R.id.ll_lock_btn_unlock)

    /** Clears the background's colour and image; the layer itself stays. */
    override fun onDelete() {
        val item = activity.findLayerById(activity.getPreview().backgroundId) as? EditorMenuBackgroundItem ?: return
        activity.replaceLayer(item, item.copy(color = null, uri = null))
    }

    private fun backgroundOption(id: Int) {
        val menu = activity.binding.menuBackground
        option(menu.findViewById(id), menu.getMenuItem())
    }

    override fun onStable(color: String) {
        // Acts on the layer shown in the image menu; a missing layer or a non-image layer does
        // nothing.
        val item = activity.findLayerById(activity.binding.menuImage.menuItem.layerId) as? EditorMenuImageItem ?: return
        activity.replaceLayer(item, item.copy(color = color))
    }

    /**
     * Ids in this set go to LayerMenuClickHandler instead of onLayerOptionClicked.
     */
    private val handlerOptions = setOf(R.id.btn_auto_light, R.id.btn_replace, R.id.option_style, R.id.option_alignment, R.id.option_adjust)
}
