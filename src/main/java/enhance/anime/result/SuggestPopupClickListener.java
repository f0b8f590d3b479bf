/*
 * Click listener for the enhance suggestion popup; the action number fixed at construction picks
 * what a click does. Action 0 closes the popup, 1 opens the premium plans screen, 2 shows a
 * rewarded ad, 3 saves the image through the view model, and any other value opens the home screen
 * on the enhance feature. Each branch performs its action first and then logs its own analytics
 * event with an empty bundle.
 */
package enhance.anime.result;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import kotlin.jvm.internal.Intrinsics;

import app.core.AppLauncher;

import ixvelio.app.remove.screen.home.HomeComposeActivity;
import ixvelio.app.remove.screen.premium.PremiumPlanActivity;

import ads.AdManager;
import kotlin.Unit;
import com.google.firebase.ktx.Firebase;
import com.google.firebase.analytics.ktx.AnalyticsKt;

public final class SuggestPopupClickListener implements View.OnClickListener {
    public final int action;
    public final EnhanceAnimeResultFragment fragment;

    public SuggestPopupClickListener(EnhanceAnimeResultFragment f, int i) {
        this.action = i;
        this.fragment = f;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        EnhanceAnimeResultFragment f = fragment;
        switch (action) {
            case 0:
                int i = EnhanceAnimeResultFragment.NO_REQUEST_CODE;
                Intrinsics.checkNotNullParameter(f, "this$0");
                // Dismissing with state loss allowed avoids the IllegalStateException that a plain
                // dismiss throws once the fragment's state has been saved.
                f.dismissAllowingStateLoss();

                Bundle bundle = new Bundle();
                AnalyticsKt.getAnalytics(Firebase.INSTANCE).logEvent("SUGGEST_ENHANCE_POPUP_CLICK_CLOSE", bundle);
                return;
            case 1:

                int i2 = EnhanceAnimeResultFragment.NO_REQUEST_CODE;
                Intrinsics.checkNotNullParameter(f, "this$0");

                int i3 = PremiumPlanActivity.DEFAULT_FLAG;
                Context context = f.requireContext();
                Intrinsics.checkNotNullExpressionValue(context, "requireContext(...)");

                // The premium intent carries "select_anime_popup" as its source. It is launched
                // through the fragment's result launcher so the fragment receives the outcome when
                // the plans screen returns.
                Intent premiumPlanIntent = AppLauncher.createPremiumPlanIntent(context, "select_anime_popup", null, 12);
                f.getResultLauncher().launch(premiumPlanIntent);

                Bundle bundle2 = new Bundle();
                AnalyticsKt.getAnalytics(Firebase.INSTANCE).logEvent("SUGGEST_ENHANCE_POPUP_SHOW_PREMIUM", bundle2);
                return;
            case 2:

                int i4 = EnhanceAnimeResultFragment.NO_REQUEST_CODE;
                Intrinsics.checkNotNullParameter(f, "this$0");
                AdManager value = f.getAdBindingFactory();
                FragmentActivity activity = f.requireActivity();
                Intrinsics.checkNotNullExpressionValue(activity, "requireActivity(...)");
                // The callback handed to showRewardedAd runs SheetSetupLambda with argument 1 and
                // passes it true. The event below is logged as soon as showRewardedAd returns,
                // whether or not that callback has run yet.
                value.showRewardedAd(activity, () -> { new SheetSetupLambda(f, 1).invoke(true); return Unit.INSTANCE; });

                Bundle bundle3 = new Bundle();
                AnalyticsKt.getAnalytics(Firebase.INSTANCE).logEvent("SUGGEST_ENHANCE_POPUP_SAVE_FREE", bundle3);
                return;
            case 3:

                int i5 = EnhanceAnimeResultFragment.NO_REQUEST_CODE;
                Intrinsics.checkNotNullParameter(f, "this$0");
                // saveImage does nothing when no output path exists yet, but the SAVE_PREMIUM
                // event below is logged either way.
                f.getViewModel().saveImage();

                Bundle bundle4 = new Bundle();
                AnalyticsKt.getAnalytics(Firebase.INSTANCE).logEvent("SUGGEST_ENHANCE_POPUP_SAVE_PREMIUM", bundle4);
                return;
            default:

                int i6 = EnhanceAnimeResultFragment.NO_REQUEST_CODE;
                Intrinsics.checkNotNullParameter(f, "this$0");

                int i7 = HomeComposeActivity.DEFAULT_FLAG;
                Context context2 = f.requireContext();
                Intrinsics.checkNotNullExpressionValue(context2, "requireContext(...)");


                // Any action value outside 0 to 3 lands here. This branch starts the home screen
                // with false and the source "enhance_image", and it does not dismiss the popup.
                HomeComposeActivity.Companion.start(context2, false, "enhance_image", null);
                Bundle bundle5 = new Bundle();
                AnalyticsKt.getAnalytics(Firebase.INSTANCE).logEvent("SUGGEST_ENHANCE_POPUP_TRY_ANOTHER", bundle5);
                return;
        }
    }
}
