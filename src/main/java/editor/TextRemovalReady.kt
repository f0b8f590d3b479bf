package editor

import pickup.PickRemoveText

/** The remove text tool's pick, prepared and written to the temp files. */
@JvmField
val TextRemovalReady: PickEvent = PickRemoveText
