/*
 * A background-replace sheet that gives two inherited fields new names and sends the picked layer
 * back through the Fragment Result API.
 */
package sheet

import android.os.Parcelable
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import app.insertlayer.ui.InsertLayerBottomSheet
import ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.insertlayer.view.InsertLayerTab

/** The background's replace sheet; its pick goes back under "BACKGROUND_REQUEST_KEY". */
class InsertLayerSheet : InsertLayerBottomSheet() {
    /**
     * initialTab and onClosed keep no state of their own; they only read and write defaultTab and
     * onDismissCallback.
     */
    var initialTab: InsertLayerTab
        get() = defaultTab
        set(value) { defaultTab = value }

    var onClosed: (() -> Unit)?
        get() = onDismissCallback
        set(value) { onDismissCallback = value }

    override fun sendResult(data: Parcelable) {
        // The listener has to register under "BACKGROUND_REQUEST_KEY" on the parent fragment
        // manager and read the Parcelable under "data".
        setFragmentResult("BACKGROUND_REQUEST_KEY", bundleOf("data" to data))
    }
}
