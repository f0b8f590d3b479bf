/*
 * Dexter listener that turns a multiple-permission result into a Boolean callback for either
 * PermissionHelper (kind 0) or VideoPermissionHelper (any other kind). Rationale prompts are
 * skipped by continuing the request. A result counts as success when all permissions were granted
 * or the helper reports partial media access. Otherwise, if any permission is permanently denied
 * and the activity is at least STARTED, a confirm dialog that opens the app's settings page is
 * shown, and the callback receives false.
 */
package ixvelio.app.remove.screen.picker;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;

import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.util.List;

import app.dialogs.ConfirmDialogFragment;
import com.google.firebase.analytics.AnalyticsKt;
import com.google.firebase.Firebase;
import kotlin.jvm.functions.Function1;
import app.util.AppUtils;
import android.content.Intent;
import android.net.Uri;
import kotlin.Unit;
import ixvelio.app.remove.screen.video.picker.VideoPermissionHelper;

public final class PermissionsResultListener implements MultiplePermissionsListener {

    public final int kind;

    /**
     * A PermissionHelper when kind is 0, otherwise a VideoPermissionHelper; a mismatch fails the
     * cast in onPermissionsChecked.
     */
    public final Object target;

    public final Function1 callback;

    public PermissionsResultListener(int kind, Object target, Function1 booleanCallback) {
        this.kind = kind;
        this.target = target;
        this.callback = booleanCallback;
    }

    @Override
    public final void onPermissionRationaleShouldBeShown(List list, PermissionToken permissionToken) {
        switch (this.kind) {
            case 0:
                // Continuing the token lets the system prompt proceed without any custom
                // rationale, and both kinds behave the same.
                if (permissionToken != null) {
                    permissionToken.continuePermissionRequest();
                    break;
                }
                break;
            default:
                if (permissionToken != null) {
                    permissionToken.continuePermissionRequest();
                    break;
                }
                break;
        }
    }

    @Override
    public final void onPermissionsChecked(MultiplePermissionsReport multiplePermissionsReport) {
        Boolean bool = null;
        Lifecycle.State started = Lifecycle.State.STARTED;
        int kind = this.kind;
        Object obj = this.target;
        Function1 booleanCallback = this.callback;
        switch (kind) {
            case 0:
                // Partial access is read from the helper again after the request, because a
                // user-selected-photos grant does not count as all permissions granted. With a
                // null report, AppUtils.orFalse receives null.
                if (!AppUtils.orFalse(multiplePermissionsReport != null ? Boolean.valueOf(multiplePermissionsReport.areAllPermissionsGranted()) : null) && !((PermissionHelper) obj).hasPartialMediaAccess()) {
                    if (AppUtils.orFalse(multiplePermissionsReport != null ? Boolean.valueOf(multiplePermissionsReport.isAnyPermissionPermanentlyDenied()) : bool)) {
                        FragmentActivity fragmentActivity = ((PermissionHelper) obj).activity;
                        // The dialog is shown only when the activity is STARTED or RESUMED, since
                        // showing a fragment after state is saved can throw. Otherwise the denial
                        // is reported without a dialog.
                        if (fragmentActivity.getLifecycle().getCurrentState().compareTo(started) >= 0) {
                            Bundle bundle = new Bundle();
                            AnalyticsKt.getAnalytics(Firebase.INSTANCE).logEvent("POPUP_PERMISSION_LAUNCH", bundle);
                            ConfirmDialogFragment confirmDialogFragment = new ConfirmDialogFragment();
                            confirmDialogFragment.show(fragmentActivity.getSupportFragmentManager(), "");
                            // The callback is set after show and opens the settings page when
                            // invoked.
                            confirmDialogFragment.setCallback(() -> openAppSettings(fragmentActivity));
                        }
                    }
                    // False is sent for any failed result, whether or not the dialog appeared.
                    booleanCallback.invoke(Boolean.FALSE);
                    return;
                }
                booleanCallback.invoke(Boolean.TRUE);
                return;
            default:
                // Same flow as kind 0, reading partial access and the activity from
                // VideoPermissionHelper instead.
                if (!AppUtils.orFalse(multiplePermissionsReport != null ? Boolean.valueOf(multiplePermissionsReport.areAllPermissionsGranted()) : null) && !((VideoPermissionHelper) obj).hasPartialMediaAccess()) {
                    if (AppUtils.orFalse(multiplePermissionsReport != null ? Boolean.valueOf(multiplePermissionsReport.isAnyPermissionPermanentlyDenied()) : bool)) {
                        FragmentActivity fragmentActivity2 = ((VideoPermissionHelper) obj).activity;
                        if (fragmentActivity2.getLifecycle().getCurrentState().compareTo(started) >= 0) {
                            Bundle bundle2 = new Bundle();
                            AnalyticsKt.getAnalytics(Firebase.INSTANCE).logEvent("POPUP_PERMISSION_LAUNCH", bundle2);
                            ConfirmDialogFragment confirmDialogFragment2 = new ConfirmDialogFragment();
                            confirmDialogFragment2.show(fragmentActivity2.getSupportFragmentManager(), "");
                            confirmDialogFragment2.setCallback(() -> openAppSettings(fragmentActivity2));
                        }
                    }
                    booleanCallback.invoke(Boolean.FALSE);
                    return;
                }
                booleanCallback.invoke(Boolean.TRUE);
                return;
        }
    }

    /** This app's page in the system settings. */
    private static Unit openAppSettings(FragmentActivity activity) {
        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
        // The package URI names this app so the details screen opens on it. The Unit return lets
        // the method serve as the body of the dialog callback's lambda.
        intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(intent);
        return Unit.INSTANCE;
    }
}
