/*
 * Inflates one menu per editor tool, shows the menu for the tool passed to setTool, hides the
 * rest, and records that tool in currentTool.
 */
package ixvelio.app.remove.screen.photoeditor.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.view.isVisible
import app.ui.binding.ViewEditorToolMenuBinding
import ixvelio.app.remove.screen.photoeditor.adjustment.AdjustMenuView
import ixvelio.app.remove.screen.photoeditor.crop.CropMenuView
import ixvelio.app.remove.screen.photoeditor.filter.FilterMenuView
import ixvelio.app.remove.screen.photoeditor.navigation.EditorTool
import ixvelio.app.remove.screen.photoeditor.stickers.StickerMenuView
import ixvelio.app.remove.screen.photoeditor.text.TextMenuView

class EditorToolMenuView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    /**
     * Inflated at construction, so the menu getters are usable right after the constructor.
     */
    val binding = ViewEditorToolMenuBinding.inflate(LayoutInflater.from(context), this)

    val menuAdjust: AdjustMenuView
        get() = binding.menuAdjust

    val menuCrop: CropMenuView
        get() = binding.menuCrop

    val menuFilter: FilterMenuView
        get() = binding.menuFilter

    val menuSticker: StickerMenuView
        get() = binding.menuSticker

    val menuText: TextMenuView
        get() = binding.menuText


    /**
     * Null until the first setTool call.
     */
    var currentTool: EditorTool? = null
        private set

    fun setTool(menu: EditorTool) {
        currentTool = menu
        // Each line compares against one tool, so at most one menu is visible, and a tool outside
        // these five hides all of them.
        binding.menuCrop.isVisible = (menu == EditorTool.CROP)
        binding.menuFilter.isVisible = (menu == EditorTool.FILTER)
        binding.menuAdjust.isVisible = (menu == EditorTool.ADJUST)
        binding.menuSticker.isVisible = (menu == EditorTool.STICKERS)
        binding.menuText.isVisible = (menu == EditorTool.TEXT)
    }
}
