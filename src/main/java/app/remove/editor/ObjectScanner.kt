/*
 * Runs a scripted object scan for the editor view model. It loads a bitmap for itemPosition on
 * Dispatchers.IO and publishes it to the UI state. After a pause it loads a scan response, sorts
 * the detected objects, attaches a Base64 crop of each object's box and publishes the objects
 * together with the suggested IDs. If the response or the bitmap in state is null, it returns
 * without publishing any objects. Because sortedWith is stable, objects that the mask comparator
 * treats as equal keep the order from the first sort.
 */
package app.remove.editor

import android.graphics.RectF
import app.imagesave.DetectObjectMaskComparator
import imageutils.cropToBase64
import android.graphics.Bitmap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext
import ixvelio.app.remove.network.model.ScanObjectResponse
import ixvelio.app.remove.network.model.DetectObjectModel
import sorting.DetectObjectOrderComparator

internal class ObjectScanner(
    private val viewModel: SuperEraseEditorViewModel,
    private val itemPosition: Int,
) {

    suspend fun scan() {
        val dependency = viewModel.dependencies

        val bitmap = withContext(Dispatchers.IO, LoadDemoBitmap(dependency, itemPosition, null) as suspend CoroutineScope.() -> Bitmap?)

        viewModel.uiState.update { EditorUiState.copy(it, bitmap, null, null, true, false, false, false, 118) }

        // A fixed two-second pause separates showing the image from loading the scan result.
        delay(2000)

        val loadScanResponse: ScanObjectResponse? = withContext(Dispatchers.IO, LoadScanResponse(dependency, itemPosition, null) as suspend CoroutineScope.() -> ScanObjectResponse?)

        if (loadScanResponse == null) return

        // The bitmap is read back from the state, not from the local value, so the crops use
        // whatever image the state holds at this moment.
        val currentBitmap = viewModel.uiState.value.bitmap

        if (currentBitmap == null) return

        // Base ordering first, then the suggested objects are ordered by the mask comparator
        val detectedObjects = loadScanResponse.objects.sortedWith(DetectObjectOrderComparator()).sortedWith(
            DetectObjectMaskComparator(
                loadScanResponse.suggestObjectIds?.toSet() ?: emptySet<String>(), 0
            ) as Comparator<DetectObjectModel>
        )

        for (detectedObject in detectedObjects) {
            // box is read as left, top, right, bottom, in the order RectF expects. A box with
            // fewer than four entries throws IndexOutOfBoundsException.
            val rect = RectF(detectedObject.box[0], detectedObject.box[1], detectedObject.box[2], detectedObject.box[3])
            // Each model is changed in place, so the objects published below already carry their
            // crops.
            detectedObject.maskImageBase64 = currentBitmap.cropToBase64(dependency.context, rect)
        }

        viewModel.uiState.update {
            EditorUiState.copy(
                it, null, detectedObjects,
                loadScanResponse.suggestObjectIds.orEmpty(),
                false, false, false,
                true, 49,
            )
        }
    }
}
