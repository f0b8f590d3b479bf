package editor

import pickup.PickRemoveWire

/**
 * The picked image is prepared for the tool and written to the temp files: the pick of the
 * remove wire tool, which the screens receive as PickRemoveWire and answer with switchToRemoveWire.
 */
@JvmField
val WireRemovalReady: PickEvent = PickRemoveWire
