/*
 * Builds a property delegate that reads and writes one key of a fragment's arguments Bundle,
 * falling back to a default.
 */
package app.delegates

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/** A fragment property kept in its arguments, so that it survives recreation. */
fun <T> preferenceKey(default: T, key: String): ReadWriteProperty<Fragment, T> =
    object : ReadWriteProperty<Fragment, T> {
        // A missing arguments bundle, an absent key or a stored null all read as default.
        @Suppress("UNCHECKED_CAST", "DEPRECATION")
        override fun getValue(thisRef: Fragment, property: KProperty<*>): T =
            (thisRef.arguments?.get(key) as T?) ?: default

        // Creates the arguments bundle on the first write.
        override fun setValue(thisRef: Fragment, property: KProperty<*>, value: T) {
            (thisRef.arguments ?: Bundle().also { thisRef.arguments = it }).putAll(bundleOf(key to value))
        }
    }
