package t7

import ixvelio.app.remove.screen.photoeditor.navigation.EditorTool

fun isCropTool(tool: EditorTool): Boolean = tool == EditorTool.CROP

/** Stickers and text are drawn as movable layers over the photo. */
fun isGraphicTool(tool: EditorTool): Boolean = tool == EditorTool.STICKERS || tool == EditorTool.TEXT
