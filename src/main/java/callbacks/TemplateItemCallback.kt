package callbacks

import ixvelio.app.remove.melvovan.data.template.Template
import nu.BaseTemplateFragment

/** A tap on a template cell (kind 2): opens the template behind its subscription and size checks. */
class TemplateItemCallback(
    private val fragment: BaseTemplateFragment,
    private val kind: Int,
) : (Template, Int) -> Unit {
    override fun invoke(item: Template, index: Int) {
        fragment.onTemplateSelected(item)
    }
}
