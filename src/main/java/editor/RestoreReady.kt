package editor

import pickup.PickRestoration

/**
 * The picked image is prepared for the tool and written to the temp files: the pick of the
 * restoration, which the screens receive as PickRestoration and answer with switchToRestoration.
 */
@JvmField
val RestoreReady: PickEvent = PickRestoration
