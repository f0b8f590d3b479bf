package layerutils

import app.editor.menu.EditorMenuItem

/** A layer is still the template's sample while it can be replaced and has not been yet. */
fun isSampleItem(item: EditorMenuItem): Boolean = item.isReplaceable && !item.wasReplaced
