package enhance.anime.result

import java.io.File
import multipart.FileParts
import multipart.FormParts
import util.SnapEditPrefs as AppPrefs
import ixvelio.app.remove.network.model.EnhanceImageResponse as ApiResponse

class EnhanceRequestLoader(
    private val viewModel: EnhanceAnimeViewModel
) {
    suspend fun load(): ApiResponse {
        val zoomFactor = viewModel.state.value.zoomFactor.toString()
        // Prefers the downscaled copy saved by EnhanceImageProcessor and falls back to the
        // original path when scaling produced no bitmap.
        val path = viewModel.state.value.inputPath ?: viewModel.path
        val api = viewModel.api

        // Both endpoints take the same parts; only the subscription check decides which one is
        // called.
        val request = if (AppPrefs.isSubscriptionValid()) {
            api.enhanceAnimePremium(
                FormParts.textPart("zoom_factor", zoomFactor),
                FileParts.filePart(File(path), "input_image"),
                null,
                FormParts.textPart("face_model_ids", "0")
            )
        } else {
            api.enhanceAnime(
                FormParts.textPart("zoom_factor", zoomFactor),
                FileParts.filePart(File(path), "input_image"),
                null,
                FormParts.textPart("face_model_ids", "0")
            )
        }
        return request
    }
}
