package error

/** An event a tool screen's view model sends to BaseToolActivity.onEvent. */
interface ErrorEvent
