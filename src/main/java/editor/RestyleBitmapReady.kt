package editor

import pickup.PickRestyle

/** The restyle tool's pick, prepared and written to the temp files. */
@JvmField
val RestyleBitmapReady: PickEvent = PickRestyle
