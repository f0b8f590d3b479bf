package textmenu

/** The tabs of the text menu in page order; the second page is the one shown first. */
data class TextMenu(val tabs: List<TextMenuTab>)
