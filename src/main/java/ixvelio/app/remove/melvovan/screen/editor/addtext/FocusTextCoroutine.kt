package ixvelio.app.remove.melvovan.screen.editor.addtext

import kotlinx.coroutines.delay
import geometry.ConceptMapper

// Waits briefly, then enables the input, focuses it and shows the keyboard.
internal suspend fun focusText(editor: AddTextDialogFragment) {
    // Waits 500 ms before focusing. The input is enabled before requestFocus because a disabled
    // view cannot take focus.
    delay(500)
    editor.editText.isEnabled = true
    editor.editText.requestFocus()
    ConceptMapper.showKeyboard(editor.editText)
}
