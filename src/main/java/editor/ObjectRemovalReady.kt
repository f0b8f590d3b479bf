package editor

import pickup.PickRemoveObject

/**
 * The picked image is prepared for the tool and written to the temp files: the pick of the
 * remove object tool, which the screens receive as PickRemoveObject and answer with
 * switchToRemoveObject.
 */
@JvmField
val ObjectRemovalReady: PickEvent = PickRemoveObject
