package event

/** The full template list screen, as its analytics events name it. */
object TemplateListScreen
