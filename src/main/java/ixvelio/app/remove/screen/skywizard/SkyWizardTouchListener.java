/*
 * Touch listener shared by two sky editor views and switched by its type. Type 0 only acts on the
 * filter panel when that panel is showing, and it returns false so the touched view still handles
 * the event. The other type shows the original image on the preview while a finger is down and
 * consumes all of its events.
 */
package ixvelio.app.remove.screen.skywizard;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import com.google.firebase.analytics.AnalyticsKt;
import com.google.firebase.Firebase;
import kotlin.jvm.internal.Intrinsics;

public final class SkyWizardTouchListener implements View.OnTouchListener {
    public final int type;
    public final SkyWizardActivity activity;

    public SkyWizardTouchListener(SkyWizardActivity skyWizardActivity, int i) {
        this.type = i;
        this.activity = skyWizardActivity;
    }

    // Type 0 closes an open filter panel; any other type drives the compare preview.
    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        int i = this.type;
        SkyWizardActivity skyWizardActivity = this.activity;
        switch (i) {
            case 0:
                int defaultFlags = SkyWizardActivity.DEFAULT_FLAGS;
                Intrinsics.checkNotNullParameter(skyWizardActivity, "this$0");
                View filterLayout = skyWizardActivity.getBinding().filterLayout;
                Intrinsics.checkNotNullExpressionValue(filterLayout, "filterLayout");
                // 0 is View.VISIBLE, so the toggle runs only while the panel is showing.
                if (filterLayout.getVisibility() == 0) {
                    skyWizardActivity.toggleFilterPanel();
                }
                return false;
            default:
                int defaultFlags2 = SkyWizardActivity.DEFAULT_FLAGS;
                Intrinsics.checkNotNullParameter(skyWizardActivity, "this$0");
                // Masking with 255 keeps the action code and drops the pointer-index bits; 0 is
                // ACTION_DOWN, 1 is ACTION_UP and 3 is ACTION_CANCEL.
                int action = motionEvent.getAction() & 255;
                if (action != 0) {
                    // Cancel is treated like up, so an interrupted gesture still returns the
                    // preview and the button to their normal state.
                    if (action == 1 || action == 3) {
                        skyWizardActivity.getBinding().previewView.showOriginal(false);
                        skyWizardActivity.getBinding().compareButton.setPressed(false);
                    }
                } else {
                    skyWizardActivity.getBinding().previewView.showOriginal(true);
                    skyWizardActivity.getBinding().compareButton.setPressed(true);
                    // Logged once per press, on the down event only.
                    Bundle bundle = new Bundle();
                    AnalyticsKt.getAnalytics(Firebase.INSTANCE).logEvent("SKY_EDITOR_CLICK_COMPARE", bundle);
                }
                // Consuming every event keeps the later up or cancel events coming to this
                // listener.
                return true;
        }
    }
}
