package ixvelio.app.remove.screen.profilephoto

/** What an export of the profile photo is for. */
enum class PhotoAction {
    NONE,
    SAVE,
    SHARE,
}
