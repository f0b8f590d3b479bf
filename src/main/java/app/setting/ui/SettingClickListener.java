/*
 * One click listener class serves the whole settings screen. Each instance carries an actionId
 * fixed at construction, and onClick switches on it to perform one action. The actions close the
 * screen, open the rating or share dialog, flip the watermark switch, or show the consent privacy
 * form. Others launch the editor, premium, account or login screens, or open a web page or a
 * feedback email. Several branches log a Firebase Analytics event before acting, and every branch
 * checks that the activity is non-null, does its one action and returns.
 */
package app.setting.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.google.android.ump.UserMessagingPlatform;
import com.google.android.material.switchmaterial.SwitchMaterial;

import app.ads2.ConsentManager;
import databinding.ActivitySettingBinding;
import app.dialogs.RatingDialogFragment;
import app.dialogs.ShareDialogFragment;
import app.onboarding.UiHelpers;

import kotlin.jvm.internal.Intrinsics;

import app.core.AppLauncher;

import ixvelio.app.remove.R;
import ixvelio.app.remove.screen.account.AccountInfoActivity;
import ixvelio.app.remove.screen.login.LoginActivity;
import ixvelio.app.remove.screen.premium.PremiumPlanActivity;
import ixvelio.app.remove.screen.setting.SettingActivity;
import ixvelio.app.remove.screen.setting.editor.EditorSettingActivity;
import com.google.firebase.Firebase;
import com.google.firebase.analytics.AnalyticsKt;

public final class SettingClickListener implements View.OnClickListener {
    // Selects which click action of the settings screen this listener performs
    public final int actionId;
    public final SettingActivity activity;

    /**
     * The arguments arrive as (activity, id) but the id is stored first. Ids 0 to 10 select
     * specific actions; any other id opens the account or login screen.
     */
    public SettingClickListener(SettingActivity activity, int i) {
        this.actionId = i;
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(final View p1) {
        final int actionId = this.actionId;
        final SettingActivity activity = this.activity;
        switch (actionId) {
            // Action 0 closes the settings screen.
            case 0: {
                final int settingInit = SettingActivity.classInit;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.finish();
                return;
            }
            case 1: {
                final int settingInit = SettingActivity.classInit;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                final Bundle bundle = new Bundle();
                AnalyticsKt.getAnalytics(Firebase.INSTANCE).logEvent("SETTING_CLICK_RATE", bundle);
                // The tag string identifies this dialog in the activity's fragment manager.
                new RatingDialogFragment().show(activity.getSupportFragmentManager(), "RatingDialogFragment");
                return;
            }
            case 2: {
                final int settingInit = SettingActivity.classInit;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                final Bundle bundle = new Bundle();
                AnalyticsKt.getAnalytics(Firebase.INSTANCE).logEvent("SETTING_CLICK_SHARE", bundle);
                new ShareDialogFragment().show(activity.getSupportFragmentManager(), "ShareDialogFragment");
                return;
            }
            case 3: {
                final int settingInit = SettingActivity.classInit;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                final ActivitySettingBinding binding = activity.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                final SwitchMaterial toggle = (SwitchMaterial) binding.switchWatermark;
                // Setting the checked state in code notifies any OnCheckedChangeListener on the
                // switch, just as a direct tap would.
                toggle.setChecked(!toggle.isChecked());
                return;
            }
            case 4: {
                final int settingInit = SettingActivity.classInit;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                final ConsentManager consentManager = (ConsentManager) activity.consentManagerLazy.getValue();
                final SettingCallback callback = new SettingCallback();
                // getClass() here only forces a NullPointerException if the lazy returns null.
                consentManager.getClass();
                // The form is shown through UserMessagingPlatform with the activity as host. The
                // callback ignores the dismissal result.
                UserMessagingPlatform.showPrivacyOptionsForm(activity, callback);
                return;
            }
            case 5: {
                final int settingInit = SettingActivity.classInit;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.startActivity(new Intent(activity, EditorSettingActivity.class));
                return;
            }
            case 6: {
                final int settingInit = SettingActivity.classInit;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                final Bundle bundle = new Bundle();
                AnalyticsKt.getAnalytics(Firebase.INSTANCE).logEvent("SETTING_CLICK_TOS", bundle);
                final Intent intent = new Intent("android.intent.action.VIEW",
                        Uri.parse(activity.getString(R.string.terms_of_service_url)));
                // startActivity throws ActivityNotFoundException when no app can open the URL. The
                // exception is swallowed, so the click then has no visible effect.
                try {
                    activity.startActivity(intent);
                } catch (Exception ignored) {}
                return;
            }
            case 7: {
                final int settingInit = SettingActivity.classInit;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                final Bundle bundle = new Bundle();
                AnalyticsKt.getAnalytics(Firebase.INSTANCE).logEvent("SETTING_CLICK_FAQ", bundle);
                final Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(activity.getString(R.string.faq_url)));
                try {
                    activity.startActivity(intent);
                } catch (Exception ignored) {}
                return;
            }
            case 8: {
                final int settingInit = SettingActivity.classInit;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                final Bundle bundle = new Bundle();
                AnalyticsKt.getAnalytics(Firebase.INSTANCE).logEvent("SETTING_CLICK_FEEDBACK", bundle);
                // The literal "6.6.3" fills the format placeholder of the subject string before
                // the email is composed.
                final String subject = activity.getString(R.string.rating_email_subject, "6.6.3");
                Intrinsics.checkNotNullExpressionValue(subject, "getString(...)");
                UiHelpers.sendFeedbackEmail(activity, subject);
                return;
            }
            case 9: {
                final int settingInit = SettingActivity.classInit;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                final int premiumInit = PremiumPlanActivity.DEFAULT_FLAG;
                // Cases 9 and 10 open the same premium screen and differ only in the source string
                // passed: "setting_premium_plan" here, "setting_premium_banner" there.
                activity.startActivity(AppLauncher.createPremiumPlanIntent(activity, "setting_premium_plan", null, 12));
                return;
            }
            case 10: {
                final int settingInit = SettingActivity.classInit;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                final int premiumInit = PremiumPlanActivity.DEFAULT_FLAG;
                activity.startActivity(AppLauncher.createPremiumPlanIntent(activity, "setting_premium_banner", null, 12));
                return;
            }
            // Reached for every actionId outside 0 to 10, including negative values.
            default: {
                final int settingInit = SettingActivity.classInit;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // A logged-in user opens the account info, anyone else the login screen.
                final boolean isLoggedIn = ((UiState) ((SettingViewModel) activity.viewModelLazy.getValue()).uiState.getValue()).isLoggedIn;
                // The login state is read from the view model's current UiState at click time. A
                // sign-in that has not yet reached the state flow therefore still opens the login
                // screen.
                activity.startActivity(new Intent(activity, isLoggedIn ? AccountInfoActivity.class : LoginActivity.class));
                return;
            }
        }
    }
}
