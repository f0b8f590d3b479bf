package error

/**
 * An event a tool screen's view model hands to its activity (BaseToolActivity.onEvent), e.g. a
 * re-run of the enhance at a zoom factor or the anime result's primary/secondary action.
 */
interface ErrorEvent
