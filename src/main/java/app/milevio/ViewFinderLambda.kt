/*
 * Builds a lookup function that finds a view by id in a ViewBindingFragment's view. It throws
 * IllegalStateException naming the id and property when the view is not there.
 */
package app.milevio

import android.view.View
import util.ViewBindingFragment
import kotlin.reflect.KProperty

typealias ViewFinderLambda = (ViewBindingFragment, KProperty<*>) -> View

fun ViewFinderLambda(id: Int): ViewFinderLambda {
    return { holder, prop ->
        holder.view.findViewById<View>(id)
            ?: throw IllegalStateException("View ID $id for '${prop.name}' not found.")
    }
}
