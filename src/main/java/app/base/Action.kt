package app.base

/**
 * A one-off action the view model sends to the screen collecting actionFlow.
 */
open class Action
