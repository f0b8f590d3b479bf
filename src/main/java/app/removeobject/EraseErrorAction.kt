package app.removeobject

/** The action an erase error is reported under. */
object EraseErrorAction
