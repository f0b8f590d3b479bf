package media

import com.airbnb.epoxy.ModelCollector

/** The Kotlin builder Epoxy's processor generates for the model. */
inline fun ModelCollector.albumEpoxyModel(modelInitializer: AlbumEpoxyModel.() -> Unit) {
    add(AlbumEpoxyModel().apply { modelInitializer() })
}
