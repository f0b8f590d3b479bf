package app.editor.helpers;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import ixvelio.app.remove.screen.home.HomeComposeActivity;

/**
 * Opens the home screen. Bits of mask mark the arguments left at their defaults: 2
 * shouldOpenPremium (false), 4 openService (null), 8 bundleUri (null).
 */
public final class ColorPickerTag {

    public static void launch(Context context, boolean shouldOpenPremium, String openService, Uri bundleUri, int mask) {
        if ((mask & 2) != 0) {
            shouldOpenPremium = false;
        }
        if ((mask & 4) != 0) {
            openService = null;
        }
        if ((mask & 8) != 0) {
            bundleUri = null;
        }
        Intent intent = new Intent(context, HomeComposeActivity.class);
        intent.putExtra("bundle_should_open_premium", shouldOpenPremium);
        intent.putExtra("open_service", openService);
        intent.putExtra("bundle_uri", bundleUri);
        // A home screen already running gets the extras through onNewIntent.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    public static void openHome(Context context, boolean shouldOpenPremium, String openService, Uri bundleUri, int mask) {
        launch(context, shouldOpenPremium, openService, bundleUri, mask);
    }
}
