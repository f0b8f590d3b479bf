package extensions

import ixvelio.app.remove.melvovan.data.MelvoVanHomeTemplateCategory

/**
 * A category of the "template_white" section shows its templates in white cells, as the template
 * list and preview controllers pick the white model for that section.
 */
fun MelvoVanHomeTemplateCategory.isWhiteCategory(): Boolean = section == "template_white"
