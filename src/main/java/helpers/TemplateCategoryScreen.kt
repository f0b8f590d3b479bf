package helpers

import app.face.AnalyticsEvent
import tracking.TemplateCategoryEvents

/** Logged when the template category screen opens. */
fun TemplateCategoryEvents.screenView(): AnalyticsEvent = AnalyticsEvent("TEMPLATE_CATEGORY_SCREEN_VIEW")
