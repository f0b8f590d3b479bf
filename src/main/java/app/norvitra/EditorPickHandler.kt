/*
 * Handles callbacks from the backdrop and cloth list controllers and from a tool choice made on a
 * save result. For a pick, it cancels the view model's previous job of that kind and stores the
 * newly launched apply coroutine, so only the latest backdrop or cloth pick keeps running. It then
 * logs an analytics event. Other indices open the home screen with the chosen tool and the
 * result's non-watermarked URI.
 */
package app.norvitra

import android.os.Bundle

import androidx.core.os.bundleOf

import androidx.lifecycle.viewModelScope
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase

import kotlinx.coroutines.launch

import ixvelio.app.remove.data.SaveImageResult
import ixvelio.app.remove.norvitra.data.ClothItem
import ixvelio.app.remove.norvitra.screen.editor.NorviTraEditorActivity
import ixvelio.app.remove.screen.home.HomeComposeActivity

// index 0: backdrop picked, 1: cloth picked, otherwise: tool chosen from the save result
class EditorPickHandler(
    private val activity: NorviTraEditorActivity,
    private val index: Int,
) : (Any?, Any?) -> Unit {

    fun onItemPicked(item: ClothItem) {
        when (index) {
            0 -> {
                val viewModel = activity.viewModel
                viewModel.backdropJob?.cancel()
                viewModel.backdropJob = viewModel.viewModelScope.launch(block = ApplyBackdropCoroutine(viewModel, item))
                Firebase.analytics.logEvent(
                    "PASSPORT_MAKER_EDITOR_CLICK_PICK_BACKDROP",
                    bundleOf("id" to item.path),
                )
            }
            else -> {
                val viewModel = activity.viewModel
                viewModel.clothJob?.cancel()
                viewModel.clothJob = viewModel.viewModelScope.launch(block = ApplyClothCoroutine(viewModel, item))
                // ClothItem.EMPTY still launches ApplyClothCoroutine like any other cloth and
                // differs only in the event it logs.
                if (item == ClothItem.EMPTY) {
                    Firebase.analytics.logEvent("PASSPORT_MAKER_EDITOR_CLICK_PICK_NONE", Bundle())
                } else {
                    Firebase.analytics.logEvent(
                        "PASSPORT_MAKER_EDITOR_CLICK_PICK_CLOTH",
                        bundleOf("cloth" to item.path),
                    )
                }
            }
        }
    }

    override fun invoke(p1: Any?, p2: Any?) {
        when (index) {
            0, 1 -> onItemPicked(p1 as ClothItem)
            else -> {
                // The result may be null, which leaves the URI null, while the tool must be a
                // non-null String.
                val result = p1 as SaveImageResult?
                val tool = p2 as String
                HomeComposeActivity.start(activity, tool = tool, uri = result?.nonWatermarkUri)
            }
        }
    }
}
