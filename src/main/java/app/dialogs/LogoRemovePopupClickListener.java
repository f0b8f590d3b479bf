/*
 * Handles the three buttons of the remove-watermark sheet, chosen by action. Action 0 closes the
 * sheet and action 1 opens the premium screen. Any other value goes through the ads view model,
 * which either shows an interstitial ad or runs the same completion callback directly. Each branch
 * logs its own Firebase Analytics event with an empty Bundle.
 */
package app.dialogs;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import ads.AdsViewModel;

import ads.InterstitialAdManager;

import com.google.firebase.analytics.AnalyticsKt;
import com.google.firebase.Firebase;

import base.BaseActivity;


import com.google.firebase.Firebase;
import com.google.firebase.analytics.AnalyticsKt;

public final class LogoRemovePopupClickListener implements View.OnClickListener {
    public final int action;
    public final RemoveWatermarkSheet dialog;

    public LogoRemovePopupClickListener(RemoveWatermarkSheet dialog, int i) {
        this.action = i;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        int i = action;
        RemoveWatermarkSheet dialog = this.dialog;
        switch (i) {
            case 0:
                RemoveWatermarkSheet.Companion companion = RemoveWatermarkSheet.Companion;
                // dismissAllowingStateLoss lets the close work even after the host activity's
                // state has been saved.
                dialog.dismissAllowingStateLoss();
                Bundle bundle = new Bundle();
                AnalyticsKt.getAnalytics(Firebase.INSTANCE).logEvent("LOGO_REMOVE_POPUP_CLICK_CLOSE", bundle);
                return;
            case 1:
                RemoveWatermarkSheet.Companion companion2 = RemoveWatermarkSheet.Companion;
                Context requireContext = dialog.requireContext();
                ((BaseActivity) dialog.requireActivity()).openPremium("remove_watermark_popup");
                Bundle bundle2 = new Bundle();
                AnalyticsKt.getAnalytics(Firebase.INSTANCE).logEvent("LOGO_REMOVE_POPUPCLICK_PRO", bundle2);
                // Unlike the close button, this branch dismisses the sheet only after openPremium
                // and the log event.
                dialog.dismissAllowingStateLoss();
                return;
            default:
                RemoveWatermarkSheet.Companion companion4 = RemoveWatermarkSheet.Companion;
                Bundle bundle3 = new Bundle();
                AnalyticsKt.getAnalytics(Firebase.INSTANCE).logEvent("LOGO_REMOVE_POPUPCLICK_ADS", bundle3);
                AdsViewModel access = (AdsViewModel) dialog.adsViewModel.getValue();
                FragmentActivity requireActivity = dialog.requireActivity();
                RemoveSheetLambda callback = new RemoveSheetLambda(dialog, 1);
                // When shouldShowAd is false, the same callback runs at once with TRUE. Both paths
                // therefore end in RemoveSheetLambda, and the second simply skips the ad.
                if (access.shouldShowAd()) {
                    ((InterstitialAdManager) access.interstitialAdLazy.getValue()).showAd(requireActivity, callback);
                    return;
                } else {
                    callback.invoke(Boolean.TRUE);
                    return;
                }
        }
    }
}
