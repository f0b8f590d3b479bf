package error

/** An error shown from resources in a bottom sheet; a null resource shows nothing. */
open class ResourceError(
    val titleRes: Int?,
    val messageRes: Int?,
    val iconRes: Int?,
) : BackgroundEvent
