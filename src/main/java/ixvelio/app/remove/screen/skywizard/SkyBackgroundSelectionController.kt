/*
 * Builds one Epoxy item per sky in backgrounds, keyed by its url. Setting backgrounds,
 * selectedItemId or loading requests a rebuild, so the activity only needs to assign properties. A
 * tap on an item sends its url to the activity's onSkySelected.
 */
package ixvelio.app.remove.screen.skywizard

import com.airbnb.epoxy.EpoxyController
import ixvelio.app.remove.data.PhotoBackground
import com.airbnb.epoxy.OnModelClickListener
import com.airbnb.epoxy.WrappedEpoxyModelClickListener
import kotlin.properties.Delegates
import kotlin.properties.ReadWriteProperty

/** The skies of the selected tab; each setter rebuilds the list. */
class SkyBackgroundSelectionController(private val activity: SkyWizardActivity) : EpoxyController() {

    var backgrounds: List<PhotoBackground> by Delegates.observable(emptyList()) { _, _, _ -> requestModelBuild() }
    var selectedItemId: String? by Delegates.observable(null) { _, _, _ -> requestModelBuild() }
    @Suppress("UNCHECKED_CAST")
    var loading: Boolean by ControllerRebuildProperty(false, this, 0) as ReadWriteProperty<Any?, Boolean>

    override fun buildModels() {
        backgrounds.forEach { background ->
            SkyBackgroundItemViewModel().apply {
                // The url is the model id, so two skies with the same url would share both an id
                // and a selection.
                id(background.url)
                photoBackground = background
                requiredFields.set(0)
                itemSelected = background.url == selectedItemId
                // The loading flag shows only on the selected item.
                loading = itemSelected && this@SkyBackgroundSelectionController.loading
                // A sky whose url is null does nothing when tapped.
                clickListener = WrappedEpoxyModelClickListener(OnModelClickListener<SkyBackgroundItemViewModel, SkyBackgroundItemView> { _, _, _, _ ->
                    background.url?.let { activity.onSkySelected(it) }
                })
                addTo(this@SkyBackgroundSelectionController)
            }
        }
    }
}
