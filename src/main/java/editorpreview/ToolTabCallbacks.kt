package editorpreview

import ixvelio.app.remove.screen.preview.EditorPreviewActivity

/** A tool tab picked on the preview screen goes to its view model. */
class ToolTabCallbacks(private val activity: EditorPreviewActivity) {
    fun onTabSelected(tool: EditorTool) {
        activity.getToolHelper().onToolClick(tool)
    }
}
