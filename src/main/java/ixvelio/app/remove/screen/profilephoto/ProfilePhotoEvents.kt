package ixvelio.app.remove.screen.profilephoto

import events.ProfilePhotoCallbacks

/** A save finished: the screen starts over from its photo. */
object OnImageSaveCompleted : ProfilePhotoCallbacks

/** The user cancelled: the screen closes. */
object OnCancelClicked : ProfilePhotoCallbacks
