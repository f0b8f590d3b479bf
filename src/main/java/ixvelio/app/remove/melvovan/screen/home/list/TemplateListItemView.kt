package ixvelio.app.remove.melvovan.screen.home.list

import android.content.Context
import android.util.AttributeSet
import ixvelio.app.remove.melvovan.screen.home.view.TemplateItemView

/** The template list's grid cell, keeping the template's own ratio. */
class TemplateListItemView(
    context: Context, attrs: AttributeSet?
) : TemplateItemView(context, attrs)
