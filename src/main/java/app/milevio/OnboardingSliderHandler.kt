/*
 * Handles onboarding walkthrough events by updating two shared state holders, with kind choosing
 * the branch. Kind 0 stores a non-null string in textState and clears flagState. Kinds 1 and 2 set
 * textState false, then set flagState true or false respectively. Other kinds compare two
 * distances and log a slider-click event.
 */
package app.milevio

import android.os.Bundle
import com.google.firebase.Firebase
import com.google.firebase.analytics.analytics
import g1.c_2
import app.core.lifecycle.h1_2
import r1.u_2
import app.onboarding.UiHelpers
import z7.g_2
import z7.i_2

class OnboardingSliderHandler(
    private val textState: h1_2<Any?>,
    private val flagState: h1_2<Any?>,
    private val kind: Int
) : kotlin.jvm.internal.Lambda<Any?>(1), Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val value = p1 as String?
                if (value != null) {
                    textState.value = value
                }
                flagState.setValue(false)
            }
            1 -> {
                p1 as i_2
                UiHelpers.setStateBoolean(textState, false)
                flagState.setValue(true)
            }
            2 -> {
                p1 as g_2
                UiHelpers.setStateBoolean(textState, false)
                flagState.setValue(false)
            }
            else -> {
                p1 as u_2
                val distToCamera = c_2.d(p1.c)
                // In this branch textState must hold a c_2, or the cast fails.
                val distToTarget = c_2.d((textState.value as c_2).a)
                val targetDist = distToTarget - distToCamera
                // targetDist repeats the difference, so the product is its square. For example, a
                // difference of 60 gives 3600, which is true, while 80 gives 6400, which is false.
                flagState.setValue((distToTarget - distToCamera) * targetDist < 5000f)
                val b2 = Bundle()
                Firebase.analytics.logEvent("ONBOARD_WALKTHROUGH_CLICK_SLIDER", b2)
            }
        }
        return Unit
    }
}
