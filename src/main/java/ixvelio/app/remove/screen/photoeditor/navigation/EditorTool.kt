/*
 * Lists the editor's tools, each with a string id, a title, an icon and a full-screen flag that
 * defaults to false.
 */
package ixvelio.app.remove.screen.photoeditor.navigation

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import ixvelio.app.remove.R

/** The photo editor's tools, in the order the editor branches on their ordinals. */
enum class EditorTool(
    @JvmField val id: String,
    @JvmField @StringRes val title: Int,
    @JvmField @DrawableRes val iconRes: Int,
    val isCurrentTabFullScreen: Boolean = false,
) {
    FILTER("filter", R.string.editor_tool_filter, R.drawable.ic_editor_tool_filter),
    /**
     * CROP is the only tool whose tab is full screen; the others keep the default false.
     */
    CROP("crop", R.string.editor_tool_crop, R.drawable.ic_editor_tool_crop, true),
    ADJUST("adjust", R.string.editor_tool_adjust, R.drawable.ic_editor_tool_adjust),
    STICKERS("stickers", R.string.editor_tool_stickers, R.drawable.ic_editor_tool_stickers),
    TEXT("text", R.string.editor_tool_text, R.drawable.ic_editor_tool_text),
}
