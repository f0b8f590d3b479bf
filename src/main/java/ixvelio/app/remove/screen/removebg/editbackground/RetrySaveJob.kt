package ixvelio.app.remove.screen.removebg.editbackground

import error.EditorParams

/** The error dialog's action after a failed save of the background editor: save again. */
object RetrySaveJob : EditorParams
