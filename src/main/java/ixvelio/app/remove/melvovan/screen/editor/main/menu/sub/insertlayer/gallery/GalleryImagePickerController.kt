/*
 * A paged Epoxy controller for the image grid. Each page update passes through addModels, which
 * puts one utility cell in front of the images. When there are no image models this is an empty
 * cell that fills the row; otherwise it is a camera cell. Both cells call listener.launchCamera.
 * buildItemModel makes a thumbnail cell for each loaded item and a loading placeholder for each
 * position not yet loaded.
 */
package ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.insertlayer.gallery

import android.os.Bundle
import androidx.paging.PagingData
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.paging3.PagingDataEpoxyController
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import model.PagedImage
import app.remove.epoxy.CameraEpoxyModel as CameraModelView_
import app.remove.epoxy.EmptyImageEpoxyModel as EmptyImageEpoxyModel_
import app.remove.epoxy.SnapImageEpoxyModel as ImageModelView_
import app.remove.epoxy.LoadingModel as LoadingEpoxyModel_

class GalleryImagePickerController(
    private val listener: GalleryImageListener
) : PagingDataEpoxyController<PagedImage>() {

    override fun addModels(models: List<EpoxyModel<*>>) {
        val utilities = mutableListOf<EpoxyModel<*>>()
        // The empty cell spans FULL_ROW_SPAN_COUNT, which is 3, so it fills a three-span row.
        if (models.isEmpty()) {
            utilities.add(
                EmptyImageEpoxyModel_()
                    .id("EmptyImageEpoxyModel")
                    .spanSizeOverride({ _, _, _ ->
                        FULL_ROW_SPAN_COUNT
                    })
                    .clickListener { _, _, _, _ ->
                        listener.launchCamera()
                    }
            )
        } else {
            // The camera cell comes first, so each image model sits one position later than its
            // paged index.
            utilities.add(
                CameraModelView_()
                    .id("CameraModelView")
                    .clickListener { _, _, _, _ ->
                        listener.launchCamera()
                    }
            )
        }
        utilities.addAll(models)
        super.addModels(utilities.toList())
    }

    override fun buildItemModel(currentPosition: Int, item: PagedImage?): EpoxyModel<*> {
        return if (item != null) {
            ImageModelView_()
                .imageUri(item.uri)
                .id(item.id)
                .clickListener { model, _, _, _ ->
                    listener.onImageSelected(item.uri, false)
                    // The analytics event is logged after the listener call and carries an empty
                    // Bundle.
                    Firebase.analytics.logEvent("IMAGE_PICKER_GALLERY", Bundle())
                }
        } else {
            // A null item is a position whose page has not loaded yet.
            LoadingEpoxyModel_()
                .id("LoadingEpoxyModel")
        }
    }

    /**
     * This only passes the data on to the paging controller.
     */
    override suspend fun submitData(pagingData: PagingData<PagedImage>) {
        super.submitData(pagingData)
    }

    companion object {

        private const val FULL_ROW_SPAN_COUNT = 3
    }
}
