package editor

/** An event of picking and preparing an image, sent on the view model's eventChannel. */
abstract class PickEvent
