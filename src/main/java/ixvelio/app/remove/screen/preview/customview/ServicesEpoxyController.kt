/*
 * Builds one ServiceItemView model per service key and reports clicks together with the current
 * reach-limit flag. Assigning services, callbacks or reachLimit requests a new model build, so
 * callers only assign properties.
 */
package ixvelio.app.remove.screen.preview.customview

import android.view.View
import com.airbnb.epoxy.EpoxyController
import service.ItemKey
import kotlin.properties.Delegates

class ServicesEpoxyController : EpoxyController() {

    interface Callbacks {
        fun onToolClick(service: ItemKey, reachLimit: Boolean)
    }

    // Each change rebuilds the models
    var services: List<ItemKey> by Delegates.observable<List<ItemKey>>(emptyList()) { _, _, _ -> requestModelBuild() }
    var callbacks: Callbacks? by Delegates.observable<Callbacks?>(null) { _, _, _ -> requestModelBuild() }
    var reachLimit: Boolean by Delegates.observable(false) { _, _, _ -> requestModelBuild() }

    override fun buildModels() {
        // Each model id is the service's id, and Epoxy expects these ids to be unique within one
        // build.
        services.forEach {
            add(
                ServiceItemViewModel()
                    .id(it.id)
                    .service(it)
                    .reachLimit(reachLimit)
                    .onItemClick { view -> onServiceClick(it, view) }
            )
        }
    }

    /**
     * reachLimit is read when the click happens, so it reflects the latest value rather than the
     * value at build time.
     */
    private fun onServiceClick(service: ItemKey, view: View) {
        callbacks?.onToolClick(service, reachLimit)
    }
}
