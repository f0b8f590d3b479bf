package ixvelio.app.remove.screen.profilephoto

/**
 * What an export of the profile photo is for: nothing yet, saving to the gallery, or sharing.
 */
enum class PhotoAction {
    NONE,
    SAVE,
    SHARE,
}
