package ixvelio.app.remove.screen.profilephoto

/** Where the photo sits inside the chosen print frame. */
enum class ImageAlignment {
    TOP,
    BOTTOM,
}
