/*
 * A RecyclerView for the main menu list that has only a context-and-attributes constructor and
 * passes 0 as the style.
 */
package ixvelio.app.remove.melvovan.screen.editor.main.menu.main

import android.content.Context
import android.util.AttributeSet
import com.airbnb.epoxy.EpoxyRecyclerView

class EditorMainMenuEpoxyRecyclerView : EpoxyRecyclerView {
  constructor(context: Context, attrSet: AttributeSet?) : super(context, attrSet, 0)
}
