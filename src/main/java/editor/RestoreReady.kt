package editor

import pickup.PickRestoration

/** The restoration's pick, prepared and written to the temp files. */
@JvmField
val RestoreReady: PickEvent = PickRestoration
