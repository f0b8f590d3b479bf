/*
 * Opens the editor preview once the view model is idle and the loading dialog is dismissed. The
 * preview gets the processed image uri, the service and whether a sample image was picked.
 */
package ixvelio.app.remove.screen.picker

import android.content.Intent
import android.os.Parcelable
import ixvelio.app.remove.screen.preview.EditorPreviewActivity
import editor.ProcessPickEditorImageDone

suspend fun OpenPreviewCoroutine(activity: ImagePickerActivity, event: ProcessPickEditorImageDone) {
    activity.getToolHelper().awaitIdle()
    val uri = event.uri
    val service = event.service
    activity.dismissLoadingDialog()
    val isSampleImage = activity.isSampleImage
    val intent = Intent(activity, EditorPreviewActivity::class.java)
    intent.putExtra("uri", uri)
    intent.putExtra("service", service)
    intent.putExtra("ARG_IS_SAMPLE_IMAGE", isSampleImage)
    // The result uri extra is put as an explicit null Parcelable, so the key is present but
    // carries no value.
    intent.putExtra("result_uri", null as? Parcelable)
    activity.startActivity(intent)
}
