/*
 * Saves the watermark switch's new checked state as the boolean preference "enable_watermark" and
 * logs SETTING_CLICK_WATERMARK on every change.
 */
package app.setting.ui;

import android.os.Bundle;
import android.widget.CompoundButton;

import core.AppContext;

import util.SnapEditPrefs;

import ixvelio.app.remove.IxveLioApplication;
import ixvelio.app.remove.screen.setting.SettingActivity;
import com.google.firebase.analytics.AnalyticsKt;
import com.google.firebase.Firebase;

public final class WatermarkListener implements CompoundButton.OnCheckedChangeListener {
    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(final CompoundButton p1, final boolean b) {
        final int settingInit = SettingActivity.classInit;
        final IxveLioApplication instance = IxveLioApplication.instance;
        // This also runs for setChecked calls made in code, so a change made by
        // SettingClickListener's action 3 is saved and logged here too.
        SnapEditPrefs.putBooleanPref(AppContext.getContext(), "enable_watermark", b);
        final Bundle bundle = new Bundle();
        AnalyticsKt.getAnalytics(Firebase.INSTANCE).logEvent("SETTING_CLICK_WATERMARK", bundle);
    }
}
