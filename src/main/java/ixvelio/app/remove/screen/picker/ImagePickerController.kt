/*
 * Builds the image picker grid from a paged stream of gallery images, adding a block of built-in
 * sample images, an album header and a camera or empty-gallery tile ahead of them. The paging
 * superclass turns each loaded item into a model through buildItemModel, then hands the whole list
 * to addModels, which puts the extra tiles in front. The feature string type chooses which samples
 * show, which saved-count preference hides them, and whether a camera tile appears. Taps are
 * passed to the ImagePickerListener, and sample and gallery picks are also logged to Firebase
 * Analytics.
 */
package ixvelio.app.remove.screen.picker

import com.google.firebase.analytics.analytics
import com.google.firebase.Firebase
import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.paging.PagingData
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.OnModelClickListener
import com.airbnb.epoxy.paging3.PagingDataEpoxyController
import app.imagesave.AppConfig
import core.AppContext
import model.Album
import model.PagedImage
import app.remove.epoxy.CameraEpoxyModel
import app.remove.epoxy.CameraHolder
import app.remove.epoxy.EmptyImageHolder
import app.remove.epoxy.EmptyImageEpoxyModel
import media.HeaderEpoxyModel
import app.remove.epoxy.LoadingModel
import app.remove.epoxy.SnapImageEpoxyModel
import app.remove.epoxy.SnapImageHolder
import util.SnapEditPrefs
import ixvelio.app.remove.R

/**
 * [EpoxyController] for image picker adapter items.
 */
class ImagePickerController(
  private val type: String,
  private val context: Context,
  private val listener: ImagePickerListener
) : PagingDataEpoxyController<PagedImage>() {

  companion object {
    /**
     * Headers, the empty tile and the suggestion header return this from spanSizeOverride, so each
     * fills a whole row of a three-span grid.
     */
    private const val FULL_ROW_SPAN_COUNT = 3

    @JvmStatic
    fun onSnapImageClick(controller: ImagePickerController, model: SnapImageEpoxyModel, holder: SnapImageHolder, view: View, position: Int) {
      // The false flag marks a pick from the device gallery, while the sample tiles in addModels
      // pass true.
      controller.listener.onImageSelected(model.imageUri(), false)

      with(Firebase.analytics) {
        logEvent("IMAGE_PICKER_GALLERY", Bundle())
      }
    }

    /** The empty gallery's tile (type 1) opens the camera. */
    @JvmStatic
    fun onEmptyImageClick(controller: ImagePickerController, model: EmptyImageEpoxyModel, holder: EmptyImageHolder, view: View, position: Int) =
      controller.listener.launchCamera()

    @JvmStatic
    fun onCameraClick(controller: ImagePickerController, model: CameraEpoxyModel, holder: CameraHolder, view: View, position: Int) =
      controller.listener.launchCamera()

    /**
     * Raw resource ids for each feature's three sample images, picked in addModels by matching
     * type.
     */
    private val sampleImages = listOf(
      R.raw.ixvelio_demo_1,
      R.raw.ixvelio_demo_2,
      R.raw.ixvelio_demo_3
    )

    private val enhanceSample = listOf(
      R.raw.ixvelio_enhance_demo_1,
      R.raw.ixvelio_enhance_demo_2,
      R.raw.ixvelio_enhance_demo_3
    )

    private val restyleSamples = listOf(
      R.raw.restyle_demo_1,
      R.raw.restyle_demo_2,
      R.raw.restyle_demo_3
    )

    private val animeSamples = listOf(
      R.raw.anime_demo_1,
      R.raw.anime_demo_2,
      R.raw.anime_demo_3
    )

    private val removeBgSamples = listOf(
      R.raw.remove_bg_demo_1,
      R.raw.remove_bg_demo_2,
      R.raw.remove_bg_demo_3
    )

    private val skySamples = listOf(
      R.raw.sky_demo_1,
      R.raw.sky_demo_2,
      R.raw.sky_demo_3
    )

    private val restoreSamples = listOf(
      R.raw.restore_demo_1,
      R.raw.restore_demo_2,
      R.raw.restore_demo_3
    )

    private val passportIdSample = listOf(
      R.raw.passport_maker_01,
      R.raw.passport_maker_02,
      R.raw.passport_maker_03
    )

    private val removeTextSamples = listOf(
      R.raw.remove_text_demo_1,
      R.raw.remove_text_demo_2,
      R.raw.remove_text_demo_3
    )

    private val removeWireSamples = listOf(
      R.raw.remove_wire_demo_1,
      R.raw.remove_wire_demo_2,
      R.raw.remove_wire_demo_3
    )
  }

  /**
   * Read only inside addModels, so a new value shows after the next model build; when it is null
   * the header falls back to the all-photos title and an empty count.
   */
  var album: Album? = null

  /**
   * Holds the number of paged models from the last build; headers, samples and the camera or empty
   * tile are not counted.
   */
  var itemCount = 0
    private set

  override fun buildItemModel(currentPosition: Int, item: PagedImage?): EpoxyModel<*> {
    // A null item is a paging placeholder whose data hasn't loaded, so it is shown as a loading
    // tile.
    return if (item != null) {

      val clickListener = ImagePickerEpoxyClickListener(this, 0)

      SnapImageEpoxyModel().apply {
        // The image's own id keys the model, so Epoxy can match tiles across page reloads.
        id(item.id)
        imageUri(item.uri)
        clickListener(clickListener)
      }
    } else {
      LoadingModel()
        .id("LoadingEpoxyModel")
    }
  }

  override fun addModels(models: List<EpoxyModel<*>>) {
    itemCount = models.size
    val list = mutableListOf<EpoxyModel<*>>()
    // Types without a case of their own, such as "editor", "passport_maker" and "restyle", read
    // the restyle saved count.
    val saveCount = when (type) {
      "remove_object", "remove_text",
      "remove_wire" -> SnapEditPrefs.getInt(AppContext.get(),
        "SAVED_REMOVE_IMAGE_COUNT")
      "anime" -> SnapEditPrefs.getInt(AppContext.get(),
        "SAVED_ANIME_IMAGE_COUNT")
      "remove_background" -> SnapEditPrefs.getInt(AppContext.get(),
        "SAVED_REMOVE_BG_IMAGE_COUNT")
      "sky_wizard" -> SnapEditPrefs.getInt(AppContext.get(),
        "SAVED_SKY_WIZARD_IMAGE_COUNT")
      "restoration" -> SnapEditPrefs.getInt(AppContext.get(),
        "SAVED_RESTORATION_IMAGE_COUNT")
      "enhance_image" -> SnapEditPrefs.getInt(AppContext.get(),
        "SAVED_ENHANCE_IMAGE_COUNT")
      else -> SnapEditPrefs.getInt(AppContext.get(),
        "SAVED_RESTYLE_IMAGE_COUNT")
    }
    // A null config value falls back to 3; with a saved count of 2 the samples show, and from 3 up
    // they are hidden.
    val hideSuggestionImagesAfterSaved = AppConfig.getConfig().hideSuggestionImagesAfterSaved ?: 3
    if (saveCount < hideSuggestionImagesAfterSaved) {
      // For "" and "editor_preview" the list is empty, so neither the suggestion header nor any
      // sample tile is added.
      val suggestionImages = when (type) {
        "remove_object" -> sampleImages
        "remove_text" -> removeTextSamples
        "remove_wire" -> removeWireSamples
        "editor" -> sampleImages
        "restyle" -> restyleSamples
        "anime" -> animeSamples
        "remove_background" -> removeBgSamples
        "restoration" -> restoreSamples
        "enhance_image" -> enhanceSample
        "passport_maker" -> passportIdSample
        "sky_wizard" -> skySamples
        "", "editor_preview" -> emptyList()
        else -> restyleSamples
      }

      if (suggestionImages.isNotEmpty()) {
        list += HeaderEpoxyModel().apply {
          id("SUGGESTION_IMAGE_ID")
          title(context.getString(R.string.image_picker_section_suggested_images))
          suffixImageRes(R.drawable.ic_star_24dp)
          imageCount("")
          spanSizeOverride { _, _, _ -> FULL_ROW_SPAN_COUNT }
        }
        list += suggestionImages
          .map {
            // Turns a raw resource id into an android.resource URI whose path is the id number, so
            // the sample loads like any other image URI.
            Uri.Builder()
              .scheme(ContentResolver.SCHEME_ANDROID_RESOURCE)
              .authority("ixvelio.app.remove")
              .appendEncodedPath("$it")
              .build()
          }
          .mapIndexed { index, uri ->
            SnapImageEpoxyModel().apply {
              // Keying by the URI string keeps each sample's id apart from the gallery ids.
              id("SnapImageModelView", uri.toString())
              imageUri(uri)
              clickListener { model, holder, view, position ->
                listener.onImageSelected((model as SnapImageEpoxyModel).imageUri(), true)

                with(Firebase.analytics) {
                  // "position" is the index of the sample in the suggestion row
                  logEvent("IMAGE_PICKER_SUGGESTED_IMAGE", Bundle().apply {

                    putAll(bundleOf("position" to "$index"))

                  })
                }
              }
            }
          }
      }
    }

    // Added after any samples, this header divides them from the gallery images below it.
    list += HeaderEpoxyModel().apply {
      id("SELECTED_ALBUM_IMAGE_ID")
      title(
        album?.name ?: context.getString(R.string.image_picker_section_all_photos)
      )
      suffixImageRes(-1)
      imageCount(album?.count?.toString() ?: "")
      spanSizeOverride { _, _, _ -> FULL_ROW_SPAN_COUNT }
    }

    // The empty tile stands in for the grid when paging has produced no models, and it also opens
    // the camera.
    if (models.isEmpty()) {
      list += EmptyImageEpoxyModel().apply {
        id("EmptyImageEpoxyModel")
        spanSizeOverride { _, _, _ -> FULL_ROW_SPAN_COUNT }
        clickListener(ImagePickerEpoxyClickListener(this@ImagePickerController, 1))
      }
    } else {
      // The camera tile appears only when there are gallery models, and never for "enhance_image"
      // or any type not listed here.
      if (type == "remove_object"
        || type == "remove_text"
        || type == "remove_wire"
        || type == "restyle"
        || type == "anime"
        || type == "remove_background"
        || type == "editor"
        || type == "passport_maker"
        || type == "sky_wizard"
        || type == "restoration"
      ) {
        list += CameraEpoxyModel().apply {
          id("CameraModelView")
          clickListener(ImagePickerEpoxyClickListener(this@ImagePickerController, 2))
        }
      }
    }
    // Paged models go last, so the camera tile comes before the first gallery image.
    list += models
    super.addModels(list.toList())
  }

  override suspend fun submitData(pagingData: PagingData<PagedImage>) {
    // Passes the data unchanged to the paging controller, which builds the item models and then
    // calls addModels.
    super.submitData(pagingData)
  }
}
