/*
 * One activity-result callback class serves several launchers of EditorPreviewActivity, with type
 * choosing the branch. Branches 0 to 2 act on RESULT_OK (-1). A service result adds a history
 * entry and any other code clears the selected template. A plain OK refreshes templates, and a
 * picked template is forwarded to the activity. The default branch ignores the result code and
 * only checks for returned removed-image data: it stores the data in the view model's UI state and
 * opens the layer editor, or clears the template when no data came back.
 */
package app.editor;

import android.content.Intent;
import android.net.Uri;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.flow.MutableStateFlow;


import ixvelio.app.remove.screen.preview.EditorPreviewActivity;
import ixvelio.app.remove.melvovan.data.template.Template;
import ixvelio.app.remove.melvovan.screen.removebg.RemovedImageData;

public final class EditorResultCallback implements ActivityResultCallback {

    /**
     * 0 handles a service result, 1 a template refresh, 2 a template pick, and any other value a
     * removed-image result.
     */
    public final int type;

    public final EditorPreviewActivity activity;

    public EditorResultCallback(EditorPreviewActivity editorPreviewActivity, int type) {
        this.type = type;
        this.activity = editorPreviewActivity;
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public final void onActivityResult(Object obj) {
        int type = this.type;
        EditorPreviewActivity editorPreviewActivity = this.activity;
        switch (type) {
            case 0:
                ActivityResult activityResult = (ActivityResult) obj;
                int defaultFlag = EditorPreviewActivity.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(editorPreviewActivity, "this$0");
                String str = null;
                // Any code other than RESULT_OK, including a cancel, clears the selected template.
                if (activityResult.getResultCode() != -1) {
                    editorPreviewActivity.getToolHelper().selectTemplate(null);
                } else {
                    Intent intent = activityResult.getData();
                    if (intent != null) {
                        str = intent.getStringExtra("service");
                    }
                    // A history entry needs a uri, so an OK result without one changes nothing. A
                    // missing service string is still passed on, as null.
                    Uri uri = intent != null ? (Uri) intent.getParcelableExtra("uri") : null;
                    if (uri != null) {
                        editorPreviewActivity.getToolHelper().addHistoryEntry(uri, str);
                    }
                }
                break;
            case 1:
                ActivityResult activityResult2 = (ActivityResult) obj;
                int defaultFlag2 = EditorPreviewActivity.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(editorPreviewActivity, "this$0");
                if (activityResult2.getResultCode() == -1) {
                    editorPreviewActivity.getToolHelper().refreshTemplates();
                }
                break;
            case 2:
                ActivityResult activityResult3 = (ActivityResult) obj;
                int defaultFlag3 = EditorPreviewActivity.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(editorPreviewActivity, "this$0");
                if (activityResult3.getResultCode() == -1) {
                    Intent intent2 = activityResult3.getData();
                    // A missing intent or a missing extra yields null, and the activity is left
                    // unchanged.
                    Template template = intent2 != null ? (Template) intent2.getParcelableExtra("selectedTemplate") : null;
                    if (template != null) {
                        editorPreviewActivity.onTemplateSelected(template);
                    }
                }
                break;
            default:
                // The result code is not checked here, so data returned with any code is used.
                ActivityResult activityResult4 = (ActivityResult) obj;
                int defaultFlag4 = EditorPreviewActivity.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(editorPreviewActivity, "this$0");
                Intent intent3 = activityResult4.getData();
                RemovedImageData removedImageData = intent3 != null ? (RemovedImageData) intent3.getParcelableExtra("data") : null;
                if (removedImageData != null) {
                    EditorPreviewViewModel viewModel = editorPreviewActivity.getToolHelper();
                    MutableStateFlow stateFlow;
                    Object value;
                    // Atomically store the returned image data in the UI state
                    do {
                        stateFlow = viewModel.uiState;
                        // If another writer changes uiState between getValue and compareAndSet,
                        // the compareAndSet fails and the loop reads the state again, so no
                        // concurrent update is lost. Mask 2043 is binary 11111111011, with only
                        // bit 4 clear. copy$default therefore keeps every old field except the
                        // third, removedImageData, which takes the new value. The nulls and falses
                        // passed in the other slots are ignored.
                        value = stateFlow.getValue();
                    } while (!stateFlow.compareAndSet(value,
                            EditorPreviewUiState.copy$default((EditorPreviewUiState) value, null, null, removedImageData, null, null, null, null, null, false,
                            false, 2043)));
                    // Runs only after the compareAndSet has succeeded.
                    editorPreviewActivity.openLayerEditor();
                } else {
                    editorPreviewActivity.getToolHelper().selectTemplate(null);
                }
                break;
        }
    }
}
