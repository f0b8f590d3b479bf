package editor

import pickup.PickRestyle

/**
 * The picked image is prepared for the tool and written to the temp files: the pick of the
 * restyle tool, which the screens receive as PickRestyle and answer with switchToRestyle.
 */
@JvmField
val RestyleBitmapReady: PickEvent = PickRestyle
