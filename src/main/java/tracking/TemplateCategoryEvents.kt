package tracking

/** The template category screen's analytics events (see helpers.screenView, extensions.clickBack). */
object TemplateCategoryEvents
