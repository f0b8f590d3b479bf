package collection

/** List helpers of the layer editor. */
object CollectionHelper {
    fun containsSame(first: List<*>, second: List<*>): Boolean = first == second

    /** The layer list (topmost first) in stacking order, bottom first. */
    fun toOrderedList(items: List<*>): List<*> = items.reversed()
}
