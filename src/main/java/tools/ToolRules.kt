package tools

import ixvelio.app.remove.screen.photoeditor.navigation.EditorTool

/** How the photo editor treats the picture when the user switches from one tool to another. */
object ToolRules {

    /**
     * The filter and adjust tools draw on the picture live (GPU filters over the current image),
     * so switching to one of them keeps the picture as it is: the edits made so far stay on screen
     * and are not baked into a new image first.
     */
    @JvmStatic
    fun needsReload(tool: EditorTool): Boolean = tool == EditorTool.FILTER || tool == EditorTool.ADJUST
}

/**
 * The sticker and text tools share the graphic layers, so their state carries over from one to the
 * other; leaving any other pair of tools bakes the edits into the picture.
 */
val EditorTool.keepsToolState: Boolean
    get() = this == EditorTool.STICKERS || this == EditorTool.TEXT
