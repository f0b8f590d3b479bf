package error

/**
 * An error shown from string and drawable resources in a bottom sheet; a null resource shows
 * nothing in its place.
 */
open class ResourceError(
    val titleRes: Int?,
    val messageRes: Int?,
    val iconRes: Int?,
) : BackgroundEvent
