package extensions

import app.face.AnalyticsEvent
import ixvelio.app.remove.melvovan.data.MelvoVanHomeTemplateCategory
import tracking.TemplateCategoryEvents

/** The "template_white" section shows its templates in white cells. */
fun MelvoVanHomeTemplateCategory.isWhiteCategory(): Boolean = section == "template_white"

/** Templates of more than one aspect ratio go in a staggered grid; one shared ratio fills a plain grid. */
fun MelvoVanHomeTemplateCategory.isStaggeredLayout(): Boolean =
    items.orEmpty().map { it.aspectRatio.width to it.aspectRatio.height }.distinct().size > 1

fun TemplateCategoryEvents.clickBack(): AnalyticsEvent = AnalyticsEvent("TEMPLATE_CATEGORY_CLICK_BACK")
