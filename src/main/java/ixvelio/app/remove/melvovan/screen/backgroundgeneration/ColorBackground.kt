package ixvelio.app.remove.melvovan.screen.backgroundgeneration

import error.BackgroundEvent

/** The screen's plain colour background: the error that leaves it nothing generated to show. */
enum class ColorBackground : BackgroundEvent {
    DEFAULT
}
