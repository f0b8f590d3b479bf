package state

/** The state before a result has arrived. */
object InitialState
