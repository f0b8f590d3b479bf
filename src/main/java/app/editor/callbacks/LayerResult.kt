package app.editor.callbacks

/** Where an image layer's auto light stands: see [SuccessResult] and [ErrorResult] for its results. */
abstract class LayerResult

/** No auto light under way. */
object IdleResult : LayerResult()

/** An auto light under way (the loading shows). */
object EmptyResult : LayerResult()
