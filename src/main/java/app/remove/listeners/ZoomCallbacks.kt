package app.remove.listeners

/** The host of a zoomable before/after image (the enhance screen). */
interface ZoomCallbacks
