package tools

import ixvelio.app.remove.screen.photoeditor.navigation.EditorTool

/** How the photo editor treats the picture when the user switches from one tool to another. */
object ToolRules {

    /** Filter and adjust draw live over the picture, so switching to them bakes nothing in. */
    @JvmStatic
    fun needsReload(tool: EditorTool): Boolean = tool == EditorTool.FILTER || tool == EditorTool.ADJUST
}

/** Sticker and text share the graphic layers, so their state carries over; other switches bake the edits in. */
val EditorTool.keepsToolState: Boolean
    get() = this == EditorTool.STICKERS || this == EditorTool.TEXT
