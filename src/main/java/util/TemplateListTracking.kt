package util

import androidx.core.os.bundleOf
import app.face.AnalyticsEvent
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import event.TemplateListScreen

/** Logged when the template list screen opens. */
fun TemplateListScreen.tracker(): AnalyticsEvent = AnalyticsEvent("TEMPLATE_LIST_SCREEN_VIEW")

/** Logs a tap on a template of the list, with the template's id. */
fun TemplateListScreen.templateClick(templateId: String) {
    Firebase.analytics.logEvent("TEMPLATE_LIST_CLICK_TEMPLATE", bundleOf("template_id" to templateId))
}
