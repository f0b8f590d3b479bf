/*
 * Handles the results of three activity launches from ImagePickerActivity, with type choosing
 * which. 0 is a camera capture read from a file, 1 is a result from a launched screen that may
 * close the picker or open a feature, and any other value is a capture read back from a stored
 * URI. Every branch acts only when the result code is -1, which is Activity.RESULT_OK, so
 * cancelled results are ignored.
 */
package ixvelio.app.remove.screen.picker;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import java.io.File;

import com.google.firebase.analytics.AnalyticsKt;
import com.google.firebase.Firebase;
import app.util.AppUtils;
import kotlin.jvm.internal.Intrinsics;

public final class ImagePickerResultHandler implements ActivityResultCallback {

    public final int type;

    public final ImagePickerActivity activity;

    public ImagePickerResultHandler(ImagePickerActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onActivityResult(Object obj) {
        int type = this.type;
        ImagePickerActivity activity = this.activity;
        switch (type) {
            case 0:
                ActivityResult cameraResult = (ActivityResult) obj;
                int i1 = ImagePickerActivity.stableVersion;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intrinsics.checkNotNullParameter(cameraResult, "result");
                if (cameraResult.getResultCode() == -1) {
                    // The capture file comes from the tool helper, so it must be set before the
                    // camera is started. A null file skips both the selection and the analytics
                    // event.
                    File file = activity.getToolHelper().cameraImageFile;
                    if (file != null) {
                        Uri fromFile = Uri.fromFile(file);
                        if (fromFile != null) {
                            activity.onImageSelected(fromFile, false);
                            Bundle bundle = new Bundle();
                            AnalyticsKt.getAnalytics(Firebase.INSTANCE).logEvent("IMAGE_PICKER_CAMERA", bundle);
                        }
                    }
                }
                return;
            case 1:
                ActivityResult serviceResult = (ActivityResult) obj;
                int i2 = ImagePickerActivity.stableVersion;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                if (serviceResult.getResultCode() == -1) {
                    Intent data = serviceResult.getData();
                    Boolean valueOf = data != null ? Boolean.valueOf(data.getBooleanExtra("extra_close", false)) : null;
                    // The close request is checked first and wins over any EXTRA_NEW_SERVICE
                    // value. A null intent leaves both extras unread.
                    if (AppUtils.orFalse(valueOf)) {
                        activity.finish();
                        return;
                    }
                    String stringExtra = data != null ? data.getStringExtra("EXTRA_NEW_SERVICE") : null;
                    // An empty or missing feature name keeps the picker open; otherwise the
                    // feature is opened before the picker finishes.
                    if (stringExtra != null && stringExtra.length() != 0) {
                        activity.openFeature(stringExtra);
                        activity.finish();
                        return;
                    }
                    return;
                }
                return;
            default:
                ActivityResult uriResult = (ActivityResult) obj;
                int i3 = ImagePickerActivity.stableVersion;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                if (uriResult.getResultCode() == -1) {
                    // This branch reads cameraImageUri instead of cameraImageFile, and a null URI
                    // drops the result.
                    Uri uri = activity.getToolHelper().cameraImageUri;
                    if (uri != null) {
                        activity.processSelectedImage(uri);
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
