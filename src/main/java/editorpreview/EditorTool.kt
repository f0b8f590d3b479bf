package editorpreview

import androidx.annotation.StringRes
import ixvelio.app.remove.R

/** The preview screen's tool tabs; the tab strip shows every one but FILTERS. */
enum class EditorTool(@StringRes val labelRes: Int) {
    TOOLS(R.string.editor_preview_tab_tools),
    FILTERS(R.string.editor_preview_tab_filters),
    TEMPLATES(R.string.editor_preview_tab_templates),
}
