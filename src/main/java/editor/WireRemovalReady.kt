package editor

import pickup.PickRemoveWire

/** The remove wire tool's pick, prepared and written to the temp files. */
@JvmField
val WireRemovalReady: PickEvent = PickRemoveWire
