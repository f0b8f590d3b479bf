/*
 * One listener class serves three buttons of QualityDialog, chosen by the action code given at
 * construction. 0 is the back button. 1 runs the dialog's primary callback, and any other value
 * runs its secondary callback. Every branch ends by dismissing the dialog with state loss allowed.
 */
package app.ui.dialog;

import android.os.Bundle;
import android.view.View;

import com.google.firebase.Firebase;
import com.google.firebase.analytics.AnalyticsKt;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

public final class QualityDialogClickListener implements View.OnClickListener {
    public final int action;
    public final QualityDialog dialog;

    public QualityDialogClickListener(QualityDialog qualityDialog, int i) {
        this.action = i;
        this.dialog = qualityDialog;
    }

    @Override
    public final void onClick(View view) {
        int i = this.action;
        QualityDialog qualityDialog = this.dialog;
        switch (i) {
            case 0:
                int backIndex = QualityDialog.index;
                Intrinsics.checkNotNullParameter(qualityDialog, "this$0");
                qualityDialog.dismissAllowingStateLoss();
                Bundle bundle = new Bundle();
                // Only the back branch logs an analytics event, and it sends an empty bundle.
                AnalyticsKt.getAnalytics(Firebase.INSTANCE).logEvent("ANIME_QUALITY_SELECTOR_CLICK_BACK", bundle);
                return;
            case 1:
                int primaryIndex = QualityDialog.index;
                Intrinsics.checkNotNullParameter(qualityDialog, "this$0");
                Function0 primaryCallback = qualityDialog.onPrimaryClick;
                if (primaryCallback != null) {
                    // The callback runs before the dismiss. A null callback still dismisses the
                    // dialog.
                    primaryCallback.invoke();
                }
                qualityDialog.dismissAllowingStateLoss();
                return;
            // Catches every action other than 0 and 1, including negative values.
            default:
                int secondaryIndex = QualityDialog.index;
                Intrinsics.checkNotNullParameter(qualityDialog, "this$0");
                Function0 secondaryCallback = qualityDialog.onSecondaryClick;
                if (secondaryCallback != null) {
                    secondaryCallback.invoke();
                }
                qualityDialog.dismissAllowingStateLoss();
                return;
        }
    }
}
