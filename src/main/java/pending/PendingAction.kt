package pending

/** An action the editor keeps to run once the screen can take it. */
typealias PendingAction = () -> Any?
