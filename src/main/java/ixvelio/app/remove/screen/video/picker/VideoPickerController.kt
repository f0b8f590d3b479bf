/*
 * Builds the picker grid from paged media: each loaded item becomes a video tile and each unloaded
 * slot becomes a loading placeholder. addModels then puts fixed rows ahead of the paged tiles. In
 * order, these are an optional suggestions header with sample videos, a header for the current
 * album or for all videos, and either an empty-state tile or a camera tile. Every tile click
 * reaches listener as deliverImage or launchCamera. Full-width rows take three spans to fill the
 * activity's three-column grid.
 */
package ixvelio.app.remove.screen.video.picker

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.paging.PagingData
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.paging3.PagingDataEpoxyController
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import app.imagesave.AppConfig
import media.CameraEpoxyModel
import media.CameraHolder
import media.EmptyImageEpoxyModel
import media.EmptyVideoHolder
import media.HeaderEpoxyModel
import app.remove.epoxy.LoadingModel as LoadingEpoxyModel
import media.SnapVideoEpoxyModel
import media.SnapVideoHolder
import model.Album
import model.PagedImage
import util.SnapEditPrefs as AppPrefs
import ixvelio.app.remove.R

class VideoPickerController(
    private val service: String,
    private val context: Context,
    private val listener: PickerListener
) : PagingDataEpoxyController<PagedImage>() {

    /**
     * Read only while models are built, so a new value takes effect at the next build rather than
     * at once.
     */
    var album: Album? = null

    /**
     * Number of paged models at the last build, not counting headers, suggestions, or camera and
     * empty tiles.
     */
    var itemCount = 0
        private set

    override fun buildItemModel(currentPosition: Int, item: PagedImage?): EpoxyModel<*> {
        return if (item != null) {
            SnapVideoEpoxyModel().apply {
                imageUri(item.uri)
                id(item.id)
                clickListener { model, holder, v, position -> onGalleryImageClicked(model as SnapVideoEpoxyModel, holder as SnapVideoHolder, v, position) }
            }
        } else {
            // Null items are positions not loaded yet; each shows a placeholder until its data
            // arrives.
            LoadingEpoxyModel().apply {
                id("LoadingEpoxyModel")
            }
        }
    }

    override fun addModels(models: List<EpoxyModel<*>>) {
        this.itemCount = models.size
        val supplementPhotos = mutableListOf<EpoxyModel<*>>()
        val savedCount = if (service == "enhance_video") {
            AppPrefs.getSavedEnhanceVideoCount()
        } else {
            AppPrefs.getSavedEnhanceVideoCount()
        }
        // With no configured value the limit is 3. A saved count of 0, 1 or 2 shows suggestions,
        // and 3 or more hides them.
        val hideSuggestionImagesAfterSaved = AppConfig.getConfig().hideSuggestionImagesAfterSaved ?: 3
        // Show supplement suggestions
        if (savedCount < hideSuggestionImagesAfterSaved) {
            // Only the enhance_video service gets sample videos; each configured string is parsed
            // into a URI.
            val localSuggestions = if (service == "enhance_video") {
                AppConfig.pickerConfig().videoPickerSample.orEmpty().map { Uri.parse(it) }
            } else {
                emptyList()
            }

            if (localSuggestions.isNotEmpty()) {
                HeaderEpoxyModel().apply {
                    id("SUGGESTION_IMAGE_ID")
                    title(context.getString(R.string.video_picker_section_suggested))
                    suffixImageRes(R.drawable.ic_star_24dp)
                    imageCount("")
                    spanSizeOverride(::getSuggestionSpanSize)
                }.also(supplementPhotos::add)
                localSuggestions.forEachIndexed { index, uri ->
                    SnapVideoEpoxyModel().apply {
                        // Keyed by URI string, so the same sample keeps its id across rebuilds.
                        id("SnapImageModelView", uri.toString())
                        imageUri(uri)
                        clickListener { model, holder, v, position ->
                            onSuggestedImageClicked(index, model as SnapVideoEpoxyModel, holder as SnapVideoHolder, v, position)
                        }
                    }.also(supplementPhotos::add)
                }
            }
        }

        HeaderEpoxyModel().apply {
            id("SELECTED_ALBUM_IMAGE_ID")
            title(album?.name ?: context.getString(R.string.video_picker_section_all))
            suffixImageRes(-1)
            // The count appears only for a chosen album and stays blank for all videos.
            imageCount(album?.let { "${it.count}" }.orEmpty())
            spanSizeOverride(::getHeaderSpanSize)
        }.also(supplementPhotos::add)

        // An empty list gets a tile that opens the camera. A non-empty list gets the camera tile
        // only for enhance_video.
        if (models.isEmpty()) {
            EmptyImageEpoxyModel().apply {
                id("EmptyImageEpoxyModel")
                spanSizeOverride(::getEmptySpanSize)
                clickListener { model, holder, v, position -> onEmptyImageClicked(model as EmptyImageEpoxyModel, holder as EmptyVideoHolder, v, position) }
            }.also(supplementPhotos::add)
        } else if (service == "enhance_video") {
            CameraEpoxyModel().apply {
                id("CameraModelView")
                clickListener { model, holder, v, position -> onCameraTileClicked(model as CameraEpoxyModel, holder as CameraHolder, v, position) }
            }.also(supplementPhotos::add)
        }

        // Paged tiles come last, so each one's grid position is shifted by the number of rows
        // added above it.
        supplementPhotos.addAll(models)

        super.addModels(supplementPhotos.toList())
    }

    private fun onGalleryImageClicked(model: SnapVideoEpoxyModel, holder: SnapVideoHolder, view: View, position: Int) {
        listener.deliverImage(model.imageUri(), isSampleImage = false)
        val bundle = Bundle()
        Firebase.analytics.logEvent("VIDEO_PICKER_PICKER_GALLERY", bundle)
    }

    private fun onSuggestedImageClicked(
        index: Int,
        model: SnapVideoEpoxyModel,
        holder: SnapVideoHolder,
        v: View,
        position: Int
    ) {
        // Marked as a sample, so ARG_IS_SAMPLE_IMAGE is true in the result, and the sample's index
        // among the suggestions is logged.
        listener.deliverImage(model.imageUri(), isSampleImage = true)
        val bundle = bundleOf(
            "position" to "$index"
        )
        Firebase.analytics.logEvent("VIDEO_PICKER_PICKER_SUGGESTED_IMAGE", bundle)
    }

    private fun onCameraTileClicked(model: CameraEpoxyModel, holder: CameraHolder, v: View, position: Int) {
        listener.launchCamera()
    }

    private fun onEmptyImageClicked(model: EmptyImageEpoxyModel, holder: EmptyVideoHolder, v: View, position: Int) {
        listener.launchCamera()
    }

    companion object {
        /**
         * Must equal the span count of VideoPickerActivity's GridLayoutManager, or these rows will
         * not fill a full row.
         */
        private const val FULL_ROW_SPAN_COUNT = 3

        private fun getEmptySpanSize(totalSpanCount: Int, position: Int, itemCount: Int): Int {
            return FULL_ROW_SPAN_COUNT
        }

        private fun getSuggestionSpanSize(totalSpanCount: Int, position: Int, itemCount: Int): Int {
            return FULL_ROW_SPAN_COUNT
        }

        private fun getHeaderSpanSize(totalSpanCount: Int, position: Int, itemCount: Int): Int {
            return FULL_ROW_SPAN_COUNT
        }
    }

    override suspend fun submitData(pagingData: PagingData<PagedImage>) {
        super.submitData(pagingData)
    }
}
