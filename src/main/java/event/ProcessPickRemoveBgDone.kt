package event

import editor.PickEvent
import pickup.PickRemoveBackground

/** The remove background tool's pick, prepared and written to the temp file. */
@JvmField
val ProcessPickRemoveBgDone: PickEvent = PickRemoveBackground
