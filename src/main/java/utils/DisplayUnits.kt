package utils

import app.media.dpToPx as dpToPxOf

/** This many dp in pixels of the device's screen. */
val Float.dpToPx: Int
    get() = dpToPxOf()
