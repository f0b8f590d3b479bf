/*
 * Epoxy controller for the enhance screen's selectable strip: an entry for the whole original
 * image, present only once an image path is set, followed by one entry per detected face.
 * Selection lives in selectedFaceId, with the IMAGE_ID sentinel standing for the whole image. The
 * companion's click handlers are static for Java listeners. Each click changes the selection,
 * passes it to the screen's view model through the listener cast to EnhanceImageActivity, requests
 * a rebuild and logs an analytics event.
 */
package ixvelio.app.remove.screen.enhance

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import app.enhance.DefaultFaceState
import app.enhance.EnhanceMarker
import app.enhance.FaceClickListener
import app.enhance.FaceId
import app.enhance.FaceItem
import app.ui.ClickBinder
import app.ui.face.AdditionalFaceModel
import com.airbnb.epoxy.EpoxyController
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import java.util.UUID
import ixvelio.app.remove.R

class FacesController(
    private val context: Context
) : EpoxyController() {

    var originalImage: String? = null
        set(value) {
            field = value
            // A fresh id on each assignment makes Epoxy treat the image entry as a new model, so
            // it is rebound even when the path string is unchanged.
            imageId = UUID.randomUUID().toString()
        }
    /**
     * Only read as the "model" parameter of face click events.
     */
    var selectedModel: Int = 0
    /**
     * When set, this must be an EnhanceImageActivity, since both click handlers cast it to that
     * type.
     */
    var listener: EnhanceMarker? = null
    var additionalFaces: List<FaceItem> = emptyList()
    /**
     * Starts with the image entry selected; null, as set by clear, highlights no entry.
     */
    var selectedFaceId: Int? = IMAGE_ID
    var imageId: String = UUID.randomUUID().toString()
    /**
     * While false, clicks on the image entry and on faces are all ignored.
     */
    var selectable: Boolean = true

    override fun buildModels() {
        val originalImage = originalImage
        if (originalImage != null) {
            AdditionalFaceModel()
                .id("AdditionalFaceEpoxyModel", imageId)
                .bitmap(null)
                .faceId(IMAGE_ID)
                .imagePath(originalImage)
                .subtitle(context.getString(R.string.editor_enhance_subtitle_image))
                .selected(selectedFaceId != null && IMAGE_ID == selectedFaceId)
                .selectable(true)
                .clickListener(FaceClickListener(this, 0))
                .addTo(this)
        }
        // Face entries are keyed by face id, and their subtitles number faces from one, so face 0
        // reads as face 1.
        additionalFaces.forEach {
            AdditionalFaceModel()
                .id("AdditionalFaceEpoxyModel", "${it.id}")
                .faceId(it.id)
                .bitmap(it.bitmap)
                .imagePath(null)
                .subtitle(context.getString(R.string.editor_enhance_subtitle_face, it.id + 1))
                .selected(selectedFaceId != null && it.id == selectedFaceId)
                .selectable(it.selectable)
                .clickListener(FaceClickListener(this, 1))
                .addTo(this)
        }
    }

    fun clear() {
        // Drops the faces and the selection, so the rebuilt list shows at most the image entry,
        // with nothing highlighted.
        additionalFaces = emptyList()
        selectedFaceId = null
        requestModelBuild()
    }

    companion object {
        // Face id used for the entry showing the original image
        private const val IMAGE_ID = -1000

        @JvmStatic
        fun onImageClicked(controller: FacesController, model: AdditionalFaceModel, view: View, clicked: View?, position: Int) {
            with(controller) {
                val selectedFaceId = selectedFaceId
                // Acts only when the image is not already selected and the strip accepts clicks,
                // so repeat taps neither rebuild nor log.
                if ((selectedFaceId == null || selectedFaceId != IMAGE_ID) && selectable) {
                    this.selectedFaceId = IMAGE_ID
                    val listener = listener
                    if (listener != null) {
                        val activity = listener as EnhanceImageActivity
                        activity.binding.zoomView.resetZoom = true
                        activity.viewModel.selectFace(DefaultFaceState.INSTANCE)
                    }
                    requestModelBuild()
                    Firebase.analytics.logEvent("EDITOR_ENHANCE_CLICK_IMAGE", Bundle())
                }
            }
        }

        @JvmStatic
        fun onFaceClicked(controller: FacesController, model: AdditionalFaceModel, view: View, clicked: View?, position: Int) {
            with(controller) {
                if (!selectable) {
                    return@with
                }
                // A locked face only reveals the unlock view and logs the click.
                if (!model.selectable) {
                    val listener = listener
                    if (listener != null) {
                        val activity = listener as EnhanceImageActivity
                        activity.binding.vUnlockPro.visibility = View.VISIBLE
                        ClickBinder.bindClick(activity.binding.vUnlockPro, 5000L) {
                            activity.onProSelected()
                        }
                    }
                    val bundle = Bundle()
                    bundle.putAll(bundleOf("face_id" to model.faceId, "model" to selectedModel))
                    Firebase.analytics.logEvent("EDITOR_ENHANCE_CLICK_FACE", bundle)
                } else {
                    val selectedFaceId = selectedFaceId
                    // Tapping the face that is already selected does nothing, not even logging.
                    if (selectedFaceId == null || selectedFaceId != model.faceId) {
                        // The selection changes even if the face is missing from additionalFaces;
                        // the view model is told only when the face is found.
                        this.selectedFaceId = model.faceId
                        val face = additionalFaces.firstOrNull { face ->
                            face.id == model.faceId
                        }
                        if (face != null) {
                            val listener = listener
                            if (listener != null) {
                                val activity = listener as EnhanceImageActivity
                                activity.binding.zoomView.resetZoom = true
                                activity.viewModel.selectFace(FaceId(model.faceId))
                            }
                        }
                        requestModelBuild()
                        val bundle = Bundle()
                        bundle.putAll(bundleOf("face_id" to model.faceId, "model" to selectedModel))
                        Firebase.analytics.logEvent("EDITOR_ENHANCE_CLICK_FACE", bundle)
                    }
                }
            }
        }
    }
}
