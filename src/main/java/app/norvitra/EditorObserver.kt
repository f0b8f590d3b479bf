/*
 * Routes editor events by index. List emissions, bitmap emissions, view clicks and save-option
 * choices all enter through invoke, which casts its argument to the type its index expects. List
 * updates feed the backdrop and cloth controllers, or, for other list indices, open the
 * save-option dialog with the save results as demo images. The chosen option comes back through a
 * fragment result listener into a new observer with index 8. That observer either shows an ad and
 * then runs EditorAction 6, or launches PurchaseCoroutine with EditorAction 7.
 */
package app.norvitra

import android.graphics.Bitmap
import android.os.Bundle
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams

import androidx.lifecycle.viewModelScope
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase

import app.passport2.PhotoGuideBottomSheet as GuideDialog

import kotlinx.coroutines.launch

import app.passport.EditorParams as SaveOption
import app.passport.NorviTraFragment as SaveOptionDialog

import ixvelio.app.remove.data.SaveImageResult
import ixvelio.app.remove.norvitra.data.ClothItem
import ixvelio.app.remove.norvitra.screen.editor.NorviTraEditorActivity

// index 0, 1, 4: list updates; 2, 3: bitmap updates; 5..7: view clicks; otherwise: save option results
class EditorObserver(
    private val activity: NorviTraEditorActivity,
    private val index: Int,
) : (Any?) -> Unit {

    /**
     * Index 6 runs the save action (EditorAction 5) only when permission is granted; any index
     * other than 5 or 6 shows the photo guide.
     */
    fun onViewClick(view: View) {
        when (index) {
            5 -> activity.onBackPressed()
            6 -> {
                val onGranted = EditorAction(activity, 5)
                activity.permissionHelper.requestPermissions({ if (it) onGranted() }, false)
            }
            else -> {
                GuideDialog().show(activity.supportFragmentManager, null)
                Firebase.analytics.logEvent("PASSPORT_MAKER_EDITOR_CLICK_GUIDE", Bundle())
            }
        }
    }

    /**
     * Null or empty lists are ignored for every index, so the controllers keep their previous data
     * until a non-empty list arrives.
     */
    @Suppress("UNCHECKED_CAST")
    fun onListChanged(list: List<*>?) {
        when (index) {
            0 -> if (!list.isNullOrEmpty()) {
                activity.backdropController.setDataAndAutoSelect(list as List<ClothItem>)
            }
            1 -> if (!list.isNullOrEmpty()) {
                activity.clothController.update(list as List<ClothItem>)
            }
            else -> if (!list.isNullOrEmpty()) {
                val fragmentManager = activity.supportFragmentManager
                val template = activity.currentTemplate()
                // The cast assumes that indices other than 0 and 1 receive SaveImageResult lists;
                // the array becomes the dialog's demo argument.
                val demo = (list as List<SaveImageResult>).toTypedArray()
                val onOption = EditorObserver(activity, 8)
                // The listener is registered, with the activity as lifecycle owner, before the
                // dialog is shown; the save_option int indexes SaveOption.entries, so it must be a
                // valid ordinal.
                fragmentManager.setFragmentResultListener("save_option", activity) { _, result -> onOption(SaveOption.entries[result.getInt("save_option")]) }
                val dialog = SaveOptionDialog()
                dialog.arguments = bundleOf("template" to template, "demo" to demo)
                dialog.show(fragmentManager, null)
            }
        }
    }

    override fun invoke(p1: Any?) {
        when (index) {
            0, 1, 4 -> onListChanged(p1 as List<*>?)
            // The cast to Bitmap? makes the compiler pick the Bitmap overload below instead of
            // recursing into this Any? version.
            2, 3 -> invoke(p1 as Bitmap?)
            5, 6, 7 -> onViewClick(p1 as View)
            else -> {
                val option = p1 as SaveOption
                // Only ordinals 0 and 1 act; any other option is ignored.
                when (option.ordinal) {
                    0 -> {
                        val onDone = EditorAction(activity, 6)
                        activity.adManager.show(activity) { onDone() }
                    }
                    1 -> {
                        val viewModel = activity.viewModel
                        val onPurchased = EditorAction(activity, 7)
                        viewModel.viewModelScope.launch(block = PurchaseCoroutine(viewModel, activity, onPurchased))
                    }
                }
            }
        }
    }

    /**
     * Index 2 shows the cloth overlay, hides it on null and sets its constraint ratio from the
     * bitmap, so a 600x800 bitmap gives "600:800"; other indices set the preview.
     */
    fun invoke(bitmap: Bitmap?) {
        when (index) {
            2 -> {
                activity.binding.imCloth.setImageBitmap(bitmap)
                activity.binding.imCloth.isVisible = bitmap != null
                if (bitmap != null) {
                    activity.binding.imCloth.updateLayoutParams<ConstraintLayout.LayoutParams> {
                        dimensionRatio = "${bitmap.width}:${bitmap.height}"
                    }
                }
            }
            else -> activity.binding.imPreview.setImageBitmap(bitmap)
        }
    }
}
