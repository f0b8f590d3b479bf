package editor

import pickup.PickRemoveObject

/** The remove object tool's pick, prepared and written to the temp files. */
@JvmField
val ObjectRemovalReady: PickEvent = PickRemoveObject
