/*
 * Builds the horizontal list of background choices for the edit-background screen: either a color
 * picker entry followed by color swatches, or an optional photo picker entry followed by photo
 * thumbnails. Setting any of the three observable properties asks Epoxy to rebuild, and
 * buildModels picks the branch from the runtime type of backgroundType. Item clicks go through
 * callbacks to reach the fragment's view model and log an analytics event. Each color or photo
 * item is preceded by an 8dp spacer model, the layout that getSelectedPosition counts on.
 */
package ixvelio.app.remove.screen.removebg.editbackground

import android.os.Bundle
import androidx.core.os.bundleOf
import colorpicker.ColorPickerDialogFragment
import com.airbnb.epoxy.EpoxyController
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import kotlin.properties.Delegates

class BackgroundSelectionController : EpoxyController() {

    /**
     * Delegates.observable runs its callback on every assignment, even to an equal value, so each
     * set schedules a model rebuild.
     */
    var backgroundType: BackgroundItem? by Delegates.observable<BackgroundItem?>(null) { _, _, _ ->
        requestModelBuild()
    }
    /**
     * Compared with color ids and photo urls to mark one item as selected; null selects nothing.
     */
    var selectedItemId: String? by Delegates.observable<String?>(null) { _, _, _ ->
        requestModelBuild()
    }
    /**
     * Click handlers cast this to UploadClickHandler, so it must be that type when set; while it
     * is null, clicks do nothing.
     */
    var callbacks: UploadCallback? by Delegates.observable<UploadCallback?>(null) { _, _, _ ->
        requestModelBuild()
    }

    override fun buildModels() {
        // Any other BackgroundItem, and null, produce an empty list.
        when (val type = backgroundType) {
            is EditBackgroundItem -> buildPhotoModels(type)
            is ColorType -> buildColorModels(type)
            else -> Unit
        }
    }

    private fun buildColorModels(colorType: ColorType) {
        // With no colors, not even the picker entry is added.
        if (colorType.colorIds.isEmpty()) return
        AddColorItemModel().apply {
            id("color_picker_item")
            onItemClick {
                // Copied to a local so the delegated var can be smart-cast after the null check;
                // the value is read at click time, not at build time.
                val callbacks = callbacks
                if (callbacks != null) {
                    val fragment = (callbacks as UploadClickHandler).fragment
                    ColorPickerDialogFragment.show(
                        fragment.childFragmentManager,
                        fragment.viewLifecycleOwner,
                        EditBackgroundCallbacks(fragment, EditBackgroundCallbacks.Action.COLOR_PICKED),
                    )
                    Firebase.analytics.logEvent("REMOVEBG_EDITBG_COLOR_PICKER_LAUNCH", Bundle())
                }
            }
            addTo(this@BackgroundSelectionController)
        }

        colorType.colorIds.forEach { colorId ->
            Space8dpModel().let { space ->
                space.id("space_$colorId")
                space.addTo(this)
            }
            ColorItemViewModel().apply {
                id(colorId)
                colorType(colorType)
                color(colorId)
                isSelected(selectedItemId == colorId)
                setOnClickListenerWithView { model, _, _, _ ->
                    val callbacks = callbacks
                    if (callbacks != null) {
                        // The type is read from the clicked model, as it was set when the model
                        // was built.
                        val type = model.colorType()
                        (callbacks as UploadClickHandler).fragment.viewModel.selectItem(type, colorId)
                        val params = bundleOf("color_id" to colorId)
                        Firebase.analytics.logEvent("REMOVEBG_EDITBG_COLOR_SELECT", params)
                    }
                }
                addTo(this@BackgroundSelectionController)
            }
        }
    }

    private fun buildPhotoModels(photoType: EditBackgroundItem) {
        // The picker entry appears only for user-photo backgrounds: the large one when the list is
        // empty, the compact one otherwise.
        if (photoType.isUserPhotoBackground) {
            if (photoType.photoBackgrounds.isEmpty()) {
                AddPhotoItemLargeModel()
                    .apply {
                        id("photo_picker_item_large")
                        onItemClick { (callbacks as UploadClickHandler?)?.launchImagePicker() }
                        addTo(this@BackgroundSelectionController)
                    }
            } else {
                AddPhotoItemModel()
                    .apply {
                        id("photo_picker_item")
                        onItemClick { (callbacks as UploadClickHandler?)?.launchImagePicker() }
                        addTo(this@BackgroundSelectionController)
                    }
            }
        }
        photoType.photoBackgrounds.forEach { photoBg ->
            Space8dpModel().let { space ->
                space.id("space_${photoBg.url}")
                space.addTo(this)
            }
            PhotoItemViewModel().apply {
                id(photoBg.url)
                isSelected(selectedItemId == photoBg.url)
                // A null url becomes an empty string for display and for the url passed on click,
                // while the id and the selection check use the raw value.
                photoUrl(photoBg.url.orEmpty())
                itemThumb(photoBg.thumbnailUrl.orEmpty())
                photoType(photoType)
                onItemClick { model, _, _, _ ->
                    val callbacks = callbacks
                    if (callbacks != null) {
                        val type = model.photoType()
                        val photoUrl = model.photoUrl()
                        (callbacks as UploadClickHandler).fragment.viewModel.selectItem(type, photoUrl)
                        val params = bundleOf("image_link" to photoUrl)
                        Firebase.analytics.logEvent("REMOVEBG_EDITBG_IMAGE_CLICK_IMAGE", params)
                    }
                }
                addTo(this@BackgroundSelectionController)
            }
        }
    }

    /**
     * Maps the selected id to its adapter position, e.g. colors [a, b, c] with b selected give
     * index 1 and position (1 + 1) * 2 = 4, past the picker at 0, spacer at 1, a at 2 and spacer
     * at 3. Returns null when the id is not found.
     */
    private fun getSelectedPosition(type: BackgroundItem, selectedItemId: String?): Int? {
        val position = when (type) {
            is ColorType -> type.colorIds.indexOf(selectedItemId)
            is EditBackgroundItem -> {
                type.photoBackgrounds.indexOfFirst { it.url == selectedItemId }
            }
            else -> -1
        }
        if (position == -1) return null
        // Every item is preceded by a spacer model, after the leading picker item
        return (position + 1) * 2
    }
}
