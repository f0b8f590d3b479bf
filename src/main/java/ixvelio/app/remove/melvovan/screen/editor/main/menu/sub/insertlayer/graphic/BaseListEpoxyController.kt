/*
 * Base Epoxy controller: assigning items, the click callback or the selection triggers a model
 * rebuild, even when the new value equals the old one.
 */
package ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.insertlayer.graphic

import com.airbnb.epoxy.EpoxyController
import kotlin.properties.Delegates

abstract class BaseListEpoxyController<T> : EpoxyController() {

    var items: List<T> by Delegates.observable(emptyList()) { _, _, _ -> requestModelBuild() }

    var callback: ((T, Int) -> Unit)? by Delegates.observable(null) { _, _, _ -> requestModelBuild() }

    var selectedItem: T? by Delegates.observable(null) { _, _, _ -> requestModelBuild() }
}
