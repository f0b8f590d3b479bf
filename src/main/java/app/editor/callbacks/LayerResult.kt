package app.editor.callbacks

/** Where an image layer's auto light stands. */
abstract class LayerResult

object IdleResult : LayerResult()

/** Under way (the loading shows). */
object EmptyResult : LayerResult()
