/*
 * Builds and sends the multipart enhancement request, using the premium endpoint when the
 * subscription is valid and the standard one otherwise. Both calls send the same parts. The loader
 * reads the zoom factor and input path that EnhanceImageProcessor stored in state just before.
 */
package enhance.anime.result

import java.io.File
import multipart.FileParts
import okhttp3.MultipartBody
import util.SnapEditPrefs as AppPrefs
import ixvelio.app.remove.network.model.EnhanceImageResponse as ApiResponse

class EnhanceRequestLoader(
    private val viewModel: EnhanceAnimeViewModel
) {
    suspend fun load(): ApiResponse {
        val zoomFactor = viewModel.state.value.zoomFactor.toString()
        // Falls back to the original file when no scaled temporary copy was saved.
        val path = viewModel.state.value.inputPath ?: viewModel.path
        val api = viewModel.api

        val request = if (AppPrefs.isSubscriptionValid()) {
            api.enhanceAnimePremium(
                MultipartBody.Part.createFormData("zoom_factor", zoomFactor),
                FileParts.filePart(File(path), "input_image"),
                null,
                MultipartBody.Part.createFormData("face_model_ids", "0")
            )
        } else {
            api.enhanceAnime(
                MultipartBody.Part.createFormData("zoom_factor", zoomFactor),
                FileParts.filePart(File(path), "input_image"),
                null,
                MultipartBody.Part.createFormData("face_model_ids", "0")
            )
        }
        return request
    }
}
