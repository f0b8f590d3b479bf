package editor

/**
 * The picked image is prepared for the tool and written to the temp files.
 */
object SkyBitmapReady : PickEvent()
