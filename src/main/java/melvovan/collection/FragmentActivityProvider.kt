/*
 * Supplies a lazy owner. Ids 0, 2, 4, 6 and 8 yield the fragment itself, and any other id yields
 * its host activity, which requires the fragment to be attached.
 */
package melvovan.collection

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

class FragmentActivityProvider constructor(private val id: Int, val fragment: Fragment) : Function0<Any> {
    val hostActivity: FragmentActivity
        get() = fragment.requireActivity()

    override fun invoke(): Any {
        when (id) {
            0, 2, 4, 6, 8 -> return fragment
            else -> return hostActivity
        }
    }
}
