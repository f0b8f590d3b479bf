package ixvelio.app.remove.screen.removebg.editbackground

import android.os.Bundle
import androidx.navigation.NavArgs

/** The background editor's arguments: the path of the cut-out file it edits. */
class EditFileArgs(val editFilePath: String?) : NavArgs {
    fun toBundle(): Bundle = Bundle().apply { putString("editFilePath", editFilePath) }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): EditFileArgs = EditFileArgs(bundle.getString("editFilePath"))
    }
}
