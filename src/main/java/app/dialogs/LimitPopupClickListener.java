/*
 * Handles the three buttons of the daily limit sheet shown when a tool's usage limit is reached.
 * Every branch logs a Firebase Analytics event whose "current_tool_name" parameter comes from the
 * sheet's getServiceName(). Close (0) just dismisses. Remove limit (1) opens the premium plan
 * screen. Any other index starts the watch ads flow through the sheet's lazily created
 * AdLimitController. That flow reports its outcome to a WatchAdsResultLambda bound to the sheet.
 */
package app.dialogs;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import ixvelio.app.remove.screen.premium.PremiumPlanActivity;

import ads.AdLimitController;
import ads.InterstitialAdManager;
import ads.RewardedAdState;

import app.core.AppLauncher;
import app.remove.lambdas.CallbackLambda;

import androidx.core.os.BundleKt;
import kotlin.Lazy;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;
import com.google.firebase.Firebase;
import com.google.firebase.analytics.AnalyticsKt;

public final class LimitPopupClickListener implements View.OnClickListener {
    public final int action;
    public final DailyLimitSheet fragment;

    public LimitPopupClickListener(DailyLimitSheet dailyLimitSheet, int action) {
        this.action = action;
        this.fragment = dailyLimitSheet;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        DailyLimitSheet dailyLimitSheet = this.fragment;
        switch (action) {
            // The sheet is dismissed before the close event is logged, so getServiceName() is read
            // after the dismissal call.
            case 0:
                int defaultValue = DailyLimitSheet.DEFAULT;
                Intrinsics.checkNotNullParameter(dailyLimitSheet, "this$0");
                dailyLimitSheet.dismissAllowingStateLoss();
                AnalyticsKt.getAnalytics(Firebase.INSTANCE).logEvent("TOOL_EDITOR_LIMIT_POPUP_CLICK_CLOSE", BundleKt.bundleOf(new Pair("current_tool_name", dailyLimitSheet.getServiceName())));
                break;
            // The premium screen is started with the source "daily_limit_popup" before the sheet
            // is dismissed. dismissAllowingStateLoss still closes the sheet if the host has
            // already saved its state, where a plain dismiss would throw.
            case 1:
                int defaultValue2 = DailyLimitSheet.DEFAULT;
                Intrinsics.checkNotNullParameter(dailyLimitSheet, "this$0");
                int flag = PremiumPlanActivity.DEFAULT_FLAG;
                Context contextRequireContext = dailyLimitSheet.requireContext();
                Intrinsics.checkNotNullExpressionValue(contextRequireContext, "requireContext(...)");
                dailyLimitSheet.startActivity(AppLauncher.createPremiumPlanIntent(contextRequireContext, "daily_limit_popup", null, 12));
                AnalyticsKt.getAnalytics(Firebase.INSTANCE).logEvent("TOOL_EDITOR_LIMIT_POPUP_CLICK_REMOVE_LIMIT", BundleKt.bundleOf(new Pair("current_tool_name", dailyLimitSheet.getServiceName())));
                dailyLimitSheet.dismissAllowingStateLoss();
                break;
            // The watch ads branch does not dismiss the sheet here; closing, if any, is left to
            // the result callback.
            default:
                int defaultValue3 = DailyLimitSheet.DEFAULT;
                Intrinsics.checkNotNullParameter(dailyLimitSheet, "this$0");
                AnalyticsKt.getAnalytics(Firebase.INSTANCE).logEvent("TOOL_EDITOR_LIMIT_POPUP_CLICK_WATCH_ADS", BundleKt.bundleOf(new Pair("current_tool_name", dailyLimitSheet.getServiceName())));
                AdLimitController adLimitController = (AdLimitController) dailyLimitSheet.limitCounterLazy.getValue();
                FragmentActivity fragmentActivityRequireActivity = dailyLimitSheet.requireActivity();
                Intrinsics.checkNotNullExpressionValue(fragmentActivityRequireActivity, "requireActivity(...)");
                // The same callback object receives the outcome in all three paths below: the
                // immediate grant, the rewarded ad and the interstitial fallback.
                WatchAdsResultLambda watchAdsResultLambda = new WatchAdsResultLambda(dailyLimitSheet, 1);
                adLimitController.getClass();
                // Without ads the reward is granted at once; otherwise show a loaded rewarded ad or fall back to an interstitial.
                if (!adLimitController.isReady()) {
                    watchAdsResultLambda.invoke(Boolean.TRUE);
                } else {
                    // rewardedLazy is read through getValue() each time. A kotlin Lazy returns the
                    // same instance after the first call, so the null check and the show() call
                    // act on one ad state.
                    Lazy lazyValue = adLimitController.rewardedLazy;
                    // When no rewarded ad is held, load() is requested and the interstitial is
                    // shown right away. Its completion goes to the callback through
                    // CallbackLambda(18, ...).
                    if (((RewardedAdState) lazyValue.getValue()).ad != null) {
                        ((RewardedAdState) lazyValue.getValue()).show(fragmentActivityRequireActivity, watchAdsResultLambda);
                    } else {
                        ((RewardedAdState) lazyValue.getValue()).load();
                        ((InterstitialAdManager) adLimitController.interstitialLazy.getValue()).showAd(fragmentActivityRequireActivity, new CallbackLambda(18, watchAdsResultLambda));
                    }
                }
                break;
        }
    }
}
