package event

import editor.PickEvent

/**
 * The picked image is prepared and written to the temp file.
 */
object ProcessPickPrepareDone : PickEvent()
