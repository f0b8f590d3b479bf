package event

import editor.PickEvent
import pickup.PickPassportMaker

/**
 * The picked image is prepared and written to the temp file: the pick of the
 * passport maker, which the screens receive as PickPassportMaker and answer with switchToNorviTra.
 */
@JvmField
val ProcessPickPrepareDone: PickEvent = PickPassportMaker
