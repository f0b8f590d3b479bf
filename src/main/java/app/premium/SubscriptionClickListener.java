/*
 * Handles clicks on a PremiumPlanSheet, with behaviour chosen by mode. Mode 0 dismisses the sheet.
 * Mode 1 logs a terms-and-policy analytics event and opens the terms URL in a viewer. Any other
 * mode launches a HomeTemplateItemRatio1080View in the sheet view model's scope.
 */
package app.premium;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import ixvelio.app.remove.R;

import kotlin.jvm.internal.Intrinsics;
import timber.log.Timber;
import androidx.lifecycle.ViewModelKt;
import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import com.google.firebase.analytics.AnalyticsKt;

public final class SubscriptionClickListener implements View.OnClickListener {

    public final int mode;
    public final PremiumPlanSheet sheet;

    public SubscriptionClickListener(PremiumPlanSheet sheet, int mode) {
        this.mode = mode;
        this.sheet = sheet;
    }

    @Override
    public final void onClick(View view) {
        int mode = this.mode;
        PremiumPlanSheet sheet = this.sheet;

        switch (mode) {
            case 0:
                Intrinsics.checkNotNullParameter(sheet, "this$0");

                sheet.dismiss();
                break;
            case 1:
                Intrinsics.checkNotNullParameter(sheet, "this$0");
                Bundle bundle = new Bundle();
                // Logged with an empty bundle, before the link is opened.
                AnalyticsKt.getAnalytics(Firebase.INSTANCE).logEvent("PREMIUM_PLAN_CLICK_TERMS_AND_POLICY", bundle);
                String termsUrl = sheet.getString(R.string.terms_and_policy_url);
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(termsUrl));

                // startActivity throws ActivityNotFoundException when nothing handles the VIEW
                // intent; it is caught and logged so that the click does not crash the sheet.
                try {
                    sheet.startActivity(intent);
                } catch (Exception e) {
                    Timber.e(e);
                }
                break;
            default:
                Intrinsics.checkNotNullParameter(sheet, "this$0");
                AnimeResultViewModel animeResultViewModel = sheet.getViewModel();

                // Fails fast with NullPointerException if the sheet has no view model.
                animeResultViewModel.getClass();
                HomeTemplateItemRatio1080View processViewModel = new HomeTemplateItemRatio1080View(animeResultViewModel, null);
                // Runs in viewModelScope, so the work is cancelled when the view model is cleared,
                // not when the sheet is dismissed.
                BuildersKt.launch(ViewModelKt.getViewModelScope(animeResultViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, processViewModel);
        }
    }
}
