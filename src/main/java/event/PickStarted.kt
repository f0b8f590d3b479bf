package event

import editor.PickEvent

/** Preparing the picked image has started. */
object PickStarted : PickEvent()
