package pending

/** The background the editor is putting on the canvas; a newer choice cancels it (LayerEditorCallback). */
typealias PendingAction = kotlinx.coroutines.Job
