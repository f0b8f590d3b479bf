package app.insertlayer.ui

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.fragment.app.FragmentResultListener
import androidx.lifecycle.lifecycleScope
import app.editor.callbacks.StockPhotoLayerAdder
import app.editor.callbacks.addGraphicShape
import ixvelio.app.remove.melvovan.data.editor.ImageGraphicShape
import ixvelio.app.remove.melvovan.data.editor.stock.StockPhotoItem
import kotlinx.coroutines.launch
import mapping.ConceptMapper
import ixvelio.app.remove.melvovan.screen.editor.main.LayerEditorActivity
import ixvelio.app.remove.melvovan.screen.removebg.DetectAndRemoveBackgroundActivity
import ixvelio.app.remove.melvovan.screen.removebg.RemovedImageData
import util.SnapEditPrefs as PremiumStatus

/**
 * The editor's side of the insert sheet (the new-layer branches of the left-out
 * `EditorResultListener`, kinds 3 and 1): a picked photo is cut out, and the cut-out becomes a new
 * image layer, one undo step; a graphic or a stock photo becomes one as it is.
 */
class InsertLayerResultListener(private val activity: LayerEditorActivity) :
    ActivityResultCallback<ActivityResult>, FragmentResultListener {

    override fun onFragmentResult(requestKey: String, bundle: Bundle) {
        activity.binding.menuLayout.run { animateHeight(targetHeight) }
        when (val data = bundle.getParcelable<Parcelable>("data")) {
            // A pro graphic for a free user opens the premium plans instead.
            is ImageGraphicShape -> if (data.requiredPro == true && !PremiumStatus.isSubscriptionValid()) {
                activity.openPremium("insert_graphic")
            } else {
                activity.lifecycleScope.launch { addGraphicShape(data, activity) }
            }
            is StockPhotoItem -> activity.lifecycleScope.launch { StockPhotoLayerAdder(data, activity).add() }
        }
        val uri = bundle.getParcelable<Parcelable>("data") as? Uri ?: return
        val intent = Intent(activity, DetectAndRemoveBackgroundActivity::class.java)
            .putExtra("FROM_EDITOR", true)
        intent.data = uri
        activity.resizeLauncher.launch(intent)
    }

    override fun onActivityResult(result: ActivityResult) {
        val data = result.data?.getParcelableExtra<RemovedImageData>("data") ?: return
        val item = activity.createLayerFromConcept(ConceptMapper.toConcept(data, activity.aspectRatio)) ?: return
        activity.addLayer(item, true, true)
    }
}
