package events

/** The profile photo screen's events, as BaseToolActivity.onEvent receives them. */
typealias ProfilePhotoCallbacks = error.ErrorEvent
