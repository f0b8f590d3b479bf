/*
 * Activity-result callback for the home activity, where type picks one of two flows. Type 0 reads
 * a NorviTraRemovedImageData extra and, on success, opens the editor preview with it and the
 * selected template; on result code 2 it relaunches the image picker through the activity's pick
 * launcher. Any other type forwards the returned data URI to the activity's onImagePicked.
 */
package app.milevio;

import android.content.Intent;
import android.net.Uri;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import ixvelio.app.remove.norvitra.data.PassportTemplate;
import ixvelio.app.remove.norvitra.screen.editor.preview.NorviTraEditorPreviewActivity;
import ixvelio.app.remove.norvitra.screen.home.NorviTraHomeComposeActivity;
import ixvelio.app.remove.norvitra.screen.removebg.NorviTraRemovedImageData;
import ixvelio.app.remove.screen.picker.ImagePickerActivity;
import kotlin.jvm.internal.Intrinsics;

public final class NorviTraResultHandler implements ActivityResultCallback {
    // 0 handles the background removal result, any other value a picked image
    public final int type;
    public final NorviTraHomeComposeActivity activity;

    public NorviTraResultHandler(NorviTraHomeComposeActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onActivityResult(Object obj) {
        NorviTraHomeComposeActivity norviTraHomeComposeActivity = this.activity;
        switch (this.type) {
            case 0: {
                ActivityResult activityResult = (ActivityResult) obj;
                Intrinsics.checkNotNullParameter(norviTraHomeComposeActivity, "this$0");
                int resultCode = activityResult.getResultCode();
                // -1 is Activity.RESULT_OK; any code other than -1 or 2, such as a cancel, does
                // nothing.
                if (resultCode == -1) {
                    Intent intent = activityResult.getData();
                    // The intent, its data extra and the selected template must all be non-null;
                    // if any is missing the result is dropped and no screen opens.
                    if (intent != null) {
                        NorviTraRemovedImageData norviTraRemovedImageData = (NorviTraRemovedImageData) intent.getParcelableExtra("data");
                        if (norviTraRemovedImageData != null) {
                            PassportTemplate passportTemplate = norviTraHomeComposeActivity.getSelectedTemplate();
                            if (passportTemplate != null) {
                                Intent putExtra = new Intent(norviTraHomeComposeActivity, NorviTraEditorPreviewActivity.class).putExtra("KEY_TEMPLATE", passportTemplate);
                                Intrinsics.checkNotNullExpressionValue(putExtra, "putExtra(...)");
                                Intent putExtra2 = putExtra.putExtra("KEY_REMOVE_DATA", norviTraRemovedImageData);
                                Intrinsics.checkNotNullExpressionValue(putExtra2, "putExtra(...)");
                                norviTraHomeComposeActivity.startActivity(putExtra2);
                            }
                        }
                    }
                } else if (resultCode == 2) {
                    // Result code 2 relaunches the picker with a feature tag and
                    // SHOULD_SEND_RESULT set to true, using the activity's launcher rather than
                    // startActivity so that a result comes back.
                    Intent intent2 = new Intent(norviTraHomeComposeActivity, ImagePickerActivity.class);
                    intent2.putExtra("FEATURE", "passport_maker");
                    intent2.putExtra("SHOULD_SEND_RESULT", true);
                    norviTraHomeComposeActivity.getPickImageLauncher().launch(intent2);
                }
                return;
            }
            default: {
                ActivityResult activityResult = (ActivityResult) obj;
                Intrinsics.checkNotNullParameter(norviTraHomeComposeActivity, "this$0");
                // Unlike type 0, the result code is not checked; any result whose intent carries a
                // data URI reaches onImagePicked.
                Intent intent = activityResult.getData();
                if (intent != null) {
                    Uri data = intent.getData();
                    if (data != null) {
                        norviTraHomeComposeActivity.onImagePicked(data);
                    }
                }
                return;
            }
        }
    }
}
