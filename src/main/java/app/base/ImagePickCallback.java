/*
 * Activity result callback that routes a picked image to one of the tool helper's actions, chosen
 * by kind. For kinds 0 to 6, a RESULT_OK (-1) result carrying a data Uri goes to the matching
 * helper call, and any other result code triggers syncPurchases instead. Kinds 1 to 6 also copy
 * ARG_IS_SAMPLE_IMAGE into activity.isSampleImage, which BaseEditorActivity.finishWithResult later
 * forwards to the preview. Any other kind opens VideoEnhancerEditorActivity.
 */
package app.base;

import android.content.Intent;
import android.net.Uri;

import androidx.activity.result.ActivityResult;

import ixvelio.app.remove.screen.video.enhance.VideoEnhancerEditorActivity;

import kotlin.jvm.internal.Intrinsics;
import androidx.activity.result.ActivityResultCallback;

public final class ImagePickCallback implements ActivityResultCallback {
    /**
     * Selects the branch: 0 removeBackground, 1 shareImage, 2 cropImage, 3 importImage, 4
     * editImage, 5 previewImage, 6 uploadImage. Any other value opens the video enhancer editor
     * and never syncs purchases.
     */
    public final int kind;
    public final BaseToolActivity activity;

    public ImagePickCallback(BaseToolActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    /**
     * obj must be an ActivityResult. The Intrinsics checks throw on a null result, so a missing
     * result is never handled as a cancel.
     */
    @Override
    public final void onActivityResult(Object obj) {
        BaseToolActivity activity = this.activity;
        switch (this.kind) {
            case 0: {
                ActivityResult result = (ActivityResult) obj;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intrinsics.checkNotNullParameter(result, "result");
                // Only -1 (Activity.RESULT_OK) counts as success. A RESULT_OK with no intent or no
                // data Uri does nothing at all: no helper call and no sync.
                if (result.getResultCode() == -1) {
                    // Unlike kinds 1 to 6, kind 0 leaves isSampleImage unchanged, so an earlier
                    // value stays in effect.
                    Intent intent = result.getData();
                    Uri uri = intent != null ? intent.getData() : null;
                    if (uri != null) {
                        activity.getToolHelper().removeBackground(uri);
                    }
                } else {
                    // A cancelled or failed pick, e.g. result code 0, refreshes purchase state
                    // rather than being ignored.
                    activity.getToolHelper().syncPurchases();
                }
                break;
            }
            case 1: {
                ActivityResult result = (ActivityResult) obj;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intrinsics.checkNotNullParameter(result, "result");
                if (result.getResultCode() == -1) {
                    Intent intent = result.getData();
                    if (intent != null) {
                        // The flag is read whenever an intent came back, before the Uri check, and
                        // defaults to false when the extra is absent; e.g. a result without
                        // ARG_IS_SAMPLE_IMAGE resets an earlier true to false.
                        activity.isSampleImage = intent.getBooleanExtra("ARG_IS_SAMPLE_IMAGE", false);
                    }
                    // The flag and the Uri come from the same intent, and the flag is set first,
                    // so shareImage runs with isSampleImage already updated.
                    Uri uri = intent != null ? intent.getData() : null;
                    if (uri != null) {
                        activity.getToolHelper().shareImage(uri);
                    }
                } else {
                    activity.getToolHelper().syncPurchases();
                }
                break;
            }
            case 2: {
                ActivityResult result = (ActivityResult) obj;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intrinsics.checkNotNullParameter(result, "result");
                if (result.getResultCode() == -1) {
                    Intent intent = result.getData();
                    if (intent != null) {
                        activity.isSampleImage = intent.getBooleanExtra("ARG_IS_SAMPLE_IMAGE", false);
                    }
                    Uri uri = intent != null ? intent.getData() : null;
                    if (uri != null) {
                        // Same handling as kind 1, except the Uri goes to cropImage.
                        activity.getToolHelper().cropImage(uri);
                    }
                } else {
                    activity.getToolHelper().syncPurchases();
                }
                break;
            }
            case 3: {
                ActivityResult result = (ActivityResult) obj;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intrinsics.checkNotNullParameter(result, "result");
                if (result.getResultCode() == -1) {
                    Intent intent = result.getData();
                    if (intent != null) {
                        activity.isSampleImage = intent.getBooleanExtra("ARG_IS_SAMPLE_IMAGE", false);
                    }
                    Uri uri = intent != null ? intent.getData() : null;
                    if (uri != null) {
                        // Same handling as kind 1, except the Uri goes to importImage.
                        activity.getToolHelper().importImage(uri);
                    }
                } else {
                    activity.getToolHelper().syncPurchases();
                }
                break;
            }
            case 4: {
                ActivityResult result = (ActivityResult) obj;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intrinsics.checkNotNullParameter(result, "result");
                if (result.getResultCode() == -1) {
                    Intent intent = result.getData();
                    if (intent != null) {
                        activity.isSampleImage = intent.getBooleanExtra("ARG_IS_SAMPLE_IMAGE", false);
                    }
                    Uri uri = intent != null ? intent.getData() : null;
                    if (uri != null) {
                        // Same handling as kind 1, except the Uri goes to editImage.
                        activity.getToolHelper().editImage(uri);
                    }
                } else {
                    activity.getToolHelper().syncPurchases();
                }
                break;
            }
            case 5: {
                ActivityResult result = (ActivityResult) obj;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intrinsics.checkNotNullParameter(result, "result");
                if (result.getResultCode() == -1) {
                    Intent intent = result.getData();
                    if (intent != null) {
                        activity.isSampleImage = intent.getBooleanExtra("ARG_IS_SAMPLE_IMAGE", false);
                    }
                    Uri uri = intent != null ? intent.getData() : null;
                    if (uri != null) {
                        // Same handling as kind 1, except the Uri goes to previewImage.
                        activity.getToolHelper().previewImage(uri);
                    }
                } else {
                    activity.getToolHelper().syncPurchases();
                }
                break;
            }
            case 6: {
                ActivityResult result = (ActivityResult) obj;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intrinsics.checkNotNullParameter(result, "result");
                if (result.getResultCode() == -1) {
                    Intent intent = result.getData();
                    if (intent != null) {
                        activity.isSampleImage = intent.getBooleanExtra("ARG_IS_SAMPLE_IMAGE", false);
                    }
                    Uri uri = intent != null ? intent.getData() : null;
                    if (uri != null) {
                        // Same handling as kind 1, except the Uri goes to uploadImage.
                        activity.getToolHelper().uploadImage(uri);
                    }
                } else {
                    activity.getToolHelper().syncPurchases();
                }
                break;
            }
            // The fallback kind skips both the sample flag and syncPurchases; a non-OK result is
            // simply ignored.
            default: {
                ActivityResult result = (ActivityResult) obj;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intrinsics.checkNotNullParameter(result, "result");
                if (result.getResultCode() == -1) {
                    Intent intent = result.getData();
                    Uri uri = intent != null ? intent.getData() : null;
                    if (uri != null) {
                        Intent editorIntent = new Intent(activity, VideoEnhancerEditorActivity.class);
                        // The picked Uri travels as the intent data rather than as an extra, so
                        // the editor has to read it with getData.
                        editorIntent.setData(uri);
                        activity.startActivity(editorIntent);
                    }
                }
                break;
            }
        }
    }
}
