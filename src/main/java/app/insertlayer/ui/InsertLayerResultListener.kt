package app.insertlayer.ui

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.fragment.app.FragmentResultListener
import mapping.ConceptMapper
import ixvelio.app.remove.melvovan.screen.editor.main.LayerEditorActivity
import ixvelio.app.remove.melvovan.screen.removebg.DetectAndRemoveBackgroundActivity
import ixvelio.app.remove.melvovan.screen.removebg.RemovedImageData

/**
 * The editor's side of the insert sheet, for its gallery page (the Uri and new-layer branches of
 * the left-out `EditorResultListener`, kinds 3 and 1): a picked photo is cut out, and the cut-out
 * becomes a new image layer, one undo step.
 */
class InsertLayerResultListener(private val activity: LayerEditorActivity) :
    ActivityResultCallback<ActivityResult>, FragmentResultListener {

    override fun onFragmentResult(requestKey: String, bundle: Bundle) {
        activity.binding.menuLayout.run { animateHeight(targetHeight) }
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
