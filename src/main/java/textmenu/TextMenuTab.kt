package textmenu

import ixvelio.app.remove.customview.layer.editor.TextStyleBuilder

/** One page of the text menu: its tab title and the text styles shown on it. */
data class TextMenuTab(
    @JvmField val title: String,
    @JvmField val items: List<TextStyleBuilder>,
) {
    val styles: List<TextStyleBuilder> get() = items
}
