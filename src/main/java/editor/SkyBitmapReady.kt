package editor

import pickup.PickSkyWizard

/**
 * The picked image is prepared for the tool and written to the temp files: the pick of the
 * sky wizard, which the screens receive as PickSkyWizard and answer with switchToSkyWizard.
 */
@JvmField
val SkyBitmapReady: PickEvent = PickSkyWizard
