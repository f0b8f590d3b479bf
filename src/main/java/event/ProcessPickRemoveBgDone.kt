package event

import editor.PickEvent
import pickup.PickRemoveBackground

/**
 * The picked image is prepared and written to the temp file: the pick of
 * the remove background tool, which the screens receive as PickRemoveBackground and answer with
 * switchToRemoveBackground.
 */
@JvmField
val ProcessPickRemoveBgDone: PickEvent = PickRemoveBackground
