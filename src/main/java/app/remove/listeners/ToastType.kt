package app.remove.listeners

import ixvelio.app.remove.R

/** The kind of a toast; color is the colour resource of its card. */
enum class ToastType(val color: Int) {
    WARNING(R.color.red),
    SUCCESS(R.color.blue_500)
}
