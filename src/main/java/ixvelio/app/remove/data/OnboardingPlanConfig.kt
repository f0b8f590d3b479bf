package ixvelio.app.remove.data

import androidx.annotation.Keep
import lh.JsonField

/**
 * The JSON key default_on maps to switchOn; either field may be null.
 */
@Keep
data class OnboardingPlanConfig(
    @JsonField("show_toggle") val showToggle: Boolean?,
    @JsonField("default_on") val switchOn: Boolean?
)
