/*
 * A listener for the dismissal of the consent privacy-options form that only reads
 * SettingActivity.classInit and ignores any FormError.
 */
package app.setting.ui;

import ixvelio.app.remove.screen.setting.SettingActivity;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.FormError;

public final class SettingCallback implements ConsentForm.OnConsentFormDismissedListener {
    @Override
    public final void onConsentFormDismissed(FormError formError) {
        final int settingInit = SettingActivity.classInit;
    }
}
