/*
 * Holds the views of the super-erase editor as fields, all passed in through the constructor;
 * getRoot returns the rootView given there.
 */
package databinding

import android.widget.ImageButton
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import ixvelio.app.remove.customview.BottomToolsView
import ixvelio.app.remove.customview.SaveButton
import ixvelio.app.remove.customview.SuperEraseSwitchView
import ixvelio.app.remove.screen.editor.RemoveObjectButton
import ixvelio.app.remove.screen.editor.brushview.IxveLioPadView

/** The views of fragment_super_erase_editor; container is the root. */
class SuperEraseEditorBinding(
    private val rootView: ConstraintLayout,
    val bottomToolsView: BottomToolsView,
    val btnRedo: ImageButton,
    val btnUndo: ImageButton,
    val container: ConstraintLayout,
    val imgBack: ImageView,
    val superEraseSwitchView: SuperEraseSwitchView,
    val tvSave: SaveButton,
    val vHeader: ConstraintLayout,
    val vRemove: RemoveObjectButton,
    val vSnapPad: IxveLioPadView,
) : ViewBinding {
    /**
     * Narrows ViewBinding's View return type to ConstraintLayout.
     */
    override fun getRoot(): ConstraintLayout = rootView
}
