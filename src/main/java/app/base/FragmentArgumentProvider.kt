package app.base

import androidx.fragment.app.Fragment

/**
 * Supplies, depending on [kind], the fragment itself, its activity or its
 * arguments; missing arguments throw an [IllegalStateException].
 */
class FragmentArgumentProvider(val kind: Int, val fragment: Fragment) : () -> Any? {
    override fun invoke(): Any? {
        return when (kind) {
            0, 1, 2, 3, 4, 5, 10, 12, 13, 14, 17, 19 -> fragment
            26, 27 -> fragment
            6, 7, 8 -> fragment.requireActivity()
            15, 28, 20 -> fragment.requireActivity()
            // Only kinds 9, 11, 16 and 18 read arguments; any unlisted kind, like the activity
            // kinds, gets requireActivity().
            9, 11, 16, 18 -> fragment.arguments
                ?: throw IllegalStateException("Fragment $fragment has null arguments")
            else -> fragment.requireActivity()
        }
    }
}
