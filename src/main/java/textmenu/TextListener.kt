package textmenu

import ixvelio.app.remove.customview.layer.editor.TextStyleBuilder

/** Told of each text style picked in the text menu. */
interface TextListener {
    fun onNext(style: TextStyleBuilder)
}
