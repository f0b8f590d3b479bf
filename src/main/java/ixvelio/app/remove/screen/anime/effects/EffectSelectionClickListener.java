/*
 * One click listener type for three actions on the effect selection screen, with the constructor's
 * action choosing the behavior. Both tutorial actions dismiss the tutorial through the activity's
 * view model and then log an analytics event. They differ only in the event name, so a tap on the
 * tutorial overlay and a tap on its button can be told apart.
 */
package ixvelio.app.remove.screen.anime.effects;

import android.os.Bundle;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import com.google.firebase.Firebase;
import com.google.firebase.analytics.AnalyticsKt;

public final class EffectSelectionClickListener implements View.OnClickListener {

    // 0 goes back, 1 dismisses the tutorial, anything else confirms it.
    public final int action;

    public final EffectSelectionActivity activity;

    public EffectSelectionClickListener(EffectSelectionActivity effectSelectionActivity, int action) {
        this.action = action;
        this.activity = effectSelectionActivity;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        EffectSelectionActivity effectSelectionActivity = this.activity;
        switch (action) {
            case 0: {
                int marker = EffectSelectionActivity.initMarker;
                Intrinsics.checkNotNullParameter(effectSelectionActivity, "this$0");
                // Delegates to the activity's own back handling.
                effectSelectionActivity.onBackPressed();
                return;
            }
            // When the tutorial stub inflates, action 1 is attached to the tutorial's root view
            // and action 2 to its button.
            case 1: {
                int marker = EffectSelectionActivity.initMarker;
                Intrinsics.checkNotNullParameter(effectSelectionActivity, "this$0");
                effectSelectionActivity.getViewModel().dismissTutorial();
                Bundle bundle = new Bundle();
                AnalyticsKt.getAnalytics(Firebase.INSTANCE).logEvent("TUTORIAL_VIEW_ANIME_STYLE_PICKER_CLICK_DISMISS", bundle);
                return;
            }
            default: {
                int marker = EffectSelectionActivity.initMarker;
                Intrinsics.checkNotNullParameter(effectSelectionActivity, "this$0");
                effectSelectionActivity.getViewModel().dismissTutorial();
                Bundle bundle = new Bundle();
                AnalyticsKt.getAnalytics(Firebase.INSTANCE).logEvent("TUTORIAL_VIEW_ANIME_STYLE_PICKER_CLICK_BUTTON", bundle);
                return;
            }
        }
    }
}
