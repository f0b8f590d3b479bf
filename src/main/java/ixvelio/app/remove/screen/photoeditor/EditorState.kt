/*
 * Bundles the active editor tool with an optional image Uri and view state; @Keep protects it from
 * code shrinking.
 */
package ixvelio.app.remove.screen.photoeditor

import android.net.Uri
import androidx.annotation.Keep
import photoeditor.callbacks.EditorViewState
import ixvelio.app.remove.screen.photoeditor.navigation.EditorTool

@Keep
data class EditorState(
    val tool: EditorTool,
    val uri: Uri?,
    val state: EditorViewState? = null
)
