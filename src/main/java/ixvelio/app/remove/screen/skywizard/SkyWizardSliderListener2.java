/*
 * Slider touch listener whose type picks which analytics event is logged. Type 0 logs a
 * sky-setting click when a drag starts, type 1 logs a filter-setting click when a drag starts, and
 * any other type logs a text-size event with the slider value when a drag ends. The two touch
 * callbacks always delegate to logStartTouch or logStopTouch, and the type is checked again there.
 */
package ixvelio.app.remove.screen.skywizard;

import androidx.core.os.BundleKt;
import android.os.Bundle;

import androidx.core.os.BundleKt;

import com.google.android.material.slider.Slider;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

import com.google.firebase.Firebase;
import com.google.firebase.analytics.AnalyticsKt;

public final class SkyWizardSliderListener2 implements Slider.OnSliderTouchListener {
    public final int type;

    public SkyWizardSliderListener2(int type) {
        this.type = type;
    }

    @Override
    public final void onStartTrackingTouch(Slider obj) {
        // Each case makes the same call; the branch on type inside logStartTouch picks the event.
        switch (this.type) {
            case 0:
                logStartTouch((Slider) obj);
                return;
            case 1:
                logStartTouch((Slider) obj);
                return;
            default:
                logStartTouch((Slider) obj);
                return;
        }
    }

    @Override
    public final void onStopTrackingTouch(Slider obj) {
        switch (this.type) {
            case 0:
                logStopTouch((Slider) obj);
                return;
            case 1:
                logStopTouch((Slider) obj);
                return;
            default:
                logStopTouch((Slider) obj);
                return;
        }
    }

    /**
     * For any type other than 0 or 1, the start of a drag only checks the slider for null and logs
     * nothing.
     */
    public final void logStartTouch(Slider slider) {
        switch (this.type) {
            case 0:
                Intrinsics.checkNotNullParameter(slider, "slider");
                AnalyticsKt.getAnalytics(Firebase.INSTANCE).logEvent("SKY_EDITOR_EFFECT_SETTING_CLICK_SKY", new Bundle());
                return;
            case 1:
                Intrinsics.checkNotNullParameter(slider, "slider");
                AnalyticsKt.getAnalytics(Firebase.INSTANCE).logEvent("SKY_EDITOR_EFFECT_SETTING_CLICK_FILTER", new Bundle());
                return;
            default:
                Intrinsics.checkNotNullParameter(slider, "slider");
                return;
        }
    }

    /**
     * Types 0 and 1 log nothing when a drag ends, because their events go out on start.
     */
    public final void logStopTouch(Slider slider) {
        switch (this.type) {
            case 0:
                Intrinsics.checkNotNullParameter(slider, "slider");
                return;
            case 1:
                Intrinsics.checkNotNullParameter(slider, "slider");
                return;
            default:
                Intrinsics.checkNotNullParameter(slider, "slider");
                // The value is truncated, not rounded, so a slider at 23.7 logs text_size 23.
                AnalyticsKt.getAnalytics(Firebase.INSTANCE).logEvent("SNAP_BG_TEXT_EDITOR_CLICK_TEXT_SIZE", BundleKt.bundleOf(new Pair("text_size", Integer.valueOf((int) slider.getValue()))));
                return;
        }
    }
}
