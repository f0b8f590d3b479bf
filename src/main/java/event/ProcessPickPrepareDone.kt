package event

import editor.PickEvent
import pickup.PickPassportMaker

/** The passport maker's pick, prepared and written to the temp file. */
@JvmField
val ProcessPickPrepareDone: PickEvent = PickPassportMaker
