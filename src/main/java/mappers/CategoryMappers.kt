package mappers

import ixvelio.app.remove.melvovan.data.MelvoVanHomeTemplateCategory

/** The category as a one-item list, the form the category screen's list holds. */
fun MelvoVanHomeTemplateCategory.toCategoryList(): List<MelvoVanHomeTemplateCategory> = listOf(this)
