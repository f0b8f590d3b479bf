package app.setting.ui;

import ixvelio.app.remove.screen.setting.SettingActivity;

import xd.b_2;

/**
 * Callback for the consent branch. Its method has no effect on the screen.
 */
public final class SettingCallback implements b_2 {
    @Override
    public final void a() {
        final int settingInit = SettingActivity.classInit;
    }
}
