package graphics

/** The graphic layers on the photo, by view id, in drawing order; [id] is made from the ids. */
data class GraphicItem(
    @JvmField val id: String,
    @JvmField val viewIds: List<Int>,
) {
    constructor(viewIds: List<Int>) : this(viewIds.joinToString(","), viewIds)
}
