package extensions

import app.face.AnalyticsEvent
import ixvelio.app.remove.melvovan.data.MelvoVanHomeTemplateCategory
import tracking.TemplateCategoryEvents

/**
 * A category of the "template_white" section shows its templates in white cells, as the template
 * list and preview controllers pick the white model for that section.
 */
fun MelvoVanHomeTemplateCategory.isWhiteCategory(): Boolean = section == "template_white"

/**
 * Templates of more than one aspect ratio are laid out in a staggered grid, so each keeps its own
 * height; a category whose templates share one ratio fills a plain grid.
 */
fun MelvoVanHomeTemplateCategory.isStaggeredLayout(): Boolean =
    items.orEmpty().map { it.aspectRatio.width to it.aspectRatio.height }.distinct().size > 1

/** Logged when the template category screen's back button is tapped. */
fun TemplateCategoryEvents.clickBack(): AnalyticsEvent = AnalyticsEvent("TEMPLATE_CATEGORY_CLICK_BACK")
