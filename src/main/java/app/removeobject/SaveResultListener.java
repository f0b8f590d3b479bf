/*
 * Activity-result callback for the remove-object screen. When the launched activity returns
 * RESULT_OK (-1), it saves the current image at BEST quality using the pad's restore mask bitmap.
 * Canceled or any other result codes do nothing.
 */
package app.removeobject;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import app.remove.listeners.ResultListener;

import kotlin.jvm.internal.Intrinsics;

import ixvelio.app.remove.screen.editor.RemoveObjectActivity;

public final class SaveResultListener implements ResultListener, ActivityResultCallback {
    public final RemoveObjectActivity activity;

    public SaveResultListener(RemoveObjectActivity removeObjectActivity) {
        this.activity = removeObjectActivity;
    }

    @Override
    public final void onActivityResult(Object obj) {
        ActivityResult activityResult = (ActivityResult) obj;

        int requestCode = RemoveObjectActivity.REQUEST_CODE;
        RemoveObjectActivity removeObjectActivity = this.activity;
        Intrinsics.checkNotNullParameter(removeObjectActivity, "this$0");

        if (activityResult.getResultCode() == -1) {
            // The mask is read from the pad when the result arrives, not when the activity was
            // launched.
            removeObjectActivity.getViewModel().saveImage(QualityLevel.BEST, removeObjectActivity.getBinding().vSnapPad.getRestoreMaskBitmap());
        }
    }
}
