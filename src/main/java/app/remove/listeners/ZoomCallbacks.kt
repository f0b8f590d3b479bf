package app.remove.listeners

/**
 * The screen that hosts a zoomable before/after image (the enhance screen); the image view keeps
 * it as its listener.
 */
interface ZoomCallbacks
