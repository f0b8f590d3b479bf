/*
 * bindView keeps the item view, and properties delegated to bind(id) look their view up through
 * ViewFinderLambda once, then return the same one.
 */
package util

import android.view.View
import app.milevio.ViewFinderLambda
import com.airbnb.epoxy.EpoxyHolder
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/** Epoxy holder whose views are looked up by id on first read and kept. */
abstract class ViewBindingFragment : EpoxyHolder() {
    lateinit var view: View

    override fun bindView(itemView: View) {
        view = itemView
    }

    companion object {
        @Suppress("UNCHECKED_CAST")
        fun <V : View> bind(id: Int): ReadOnlyProperty<ViewBindingFragment, V> {
            val find = ViewFinderLambda(id)
            return object : ReadOnlyProperty<ViewBindingFragment, V> {
                // Each delegate has its own cache: the view found first is kept even if bindView
                // later gets another item view.
                private var found: V? = null

                override fun getValue(thisRef: ViewBindingFragment, property: KProperty<*>): V =
                    found ?: (find(thisRef, property) as V).also { found = it }
            }
        }
    }
}
