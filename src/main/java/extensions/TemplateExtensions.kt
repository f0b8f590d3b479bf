package extensions

import ixvelio.app.remove.melvovan.data.template.Template

/** The entry that keeps the photo's own size. */
val Template.isOriginal: Boolean get() = id == "Template_Original_Id"

/** Left out of the resize list: the original and a template without a size of its own. */
fun Template.isExcluded(): Boolean = isOriginal || shouldShowSizeDialog()
