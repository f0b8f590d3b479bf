package editor

import pickup.PickSkyWizard

/** The sky wizard's pick, prepared and written to the temp files. */
@JvmField
val SkyBitmapReady: PickEvent = PickSkyWizard
