package sheet

import android.os.Parcelable
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import app.insertlayer.ui.InsertLayerBottomSheet
import ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.insertlayer.view.InsertLayerTab

/**
 * The background's replace sheet: the insert sheet opened on [initialTab], whose pick goes back
 * under "BACKGROUND_REQUEST_KEY", where the editor makes it the canvas's background.
 */
class InsertLayerSheet : InsertLayerBottomSheet() {
    var initialTab: InsertLayerTab
        get() = defaultTab
        set(value) { defaultTab = value }

    var onClosed: (() -> Unit)?
        get() = onDismissCallback
        set(value) { onDismissCallback = value }

    override fun sendResult(data: Parcelable) {
        setFragmentResult("BACKGROUND_REQUEST_KEY", bundleOf("data" to data))
    }
}
