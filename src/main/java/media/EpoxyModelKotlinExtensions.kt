package media

import com.airbnb.epoxy.ModelCollector

/**
 * The Kotlin builder Epoxy's processor generates for the model: adds one model, set up by the block.
 */
inline fun ModelCollector.albumEpoxyModel(modelInitializer: AlbumEpoxyModel.() -> Unit) {
    add(AlbumEpoxyModel().apply { modelInitializer() })
}
