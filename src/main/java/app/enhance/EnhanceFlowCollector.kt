/*
 * Handles each emitted value according to the type fixed at construction. Types 0, 2 and 3 take an
 * image path, type 1 takes an AdditionalFaceState, and any other type takes a Boolean. Each branch
 * updates the activity's zoom view, face controller or result views. Values are cast without
 * checks, so a value of the wrong kind for the type throws.
 */
package app.enhance

import android.net.Uri
import android.view.View
import androidx.core.content.ContextCompat
import kotlinx.coroutines.delay
import app.ui.listeners.OptionClickListener
import kotlinx.coroutines.flow.FlowCollector
import ixvelio.app.remove.R
import ixvelio.app.remove.screen.enhance.EnhanceImageActivity
import java.io.File

class EnhanceFlowCollector(
    private val activity: EnhanceImageActivity,
    private val type: Int,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (type) {
            0 -> handleImageUpdate(value as String?)
            1 -> {
                val state = value as AdditionalFaceState
                activity.faceController.additionalFaces = state.faces
                activity.faceController.requestModelBuild()

                // All result views are first reset to the ink600 colour.
                activity.resultViews.forEach { view ->
                    view.setTextColor(ContextCompat.getColor(activity, R.color.ink600))
                }

                // modelCount sets how many result views are shown; zero leaves visibility and
                // click listeners as they were.
                val index = state.modelCount
                if (index != 0) {
                    if (index < activity.resultViews.size) {
                        // With 5 views and modelCount 3, views 3 and 4 are hidden and titled with
                        // option numbers 4 and 5.
                        repeat(activity.resultViews.size - index) { offset ->
                            val current = index + offset
                            val view = activity.resultViews[current]
                            view.visibility = View.GONE
                            view.text = activity.getString(
                                R.string.editor_enhance_option_title,
                                current + 1,
                            )
                        }
                    }
                    // Views below modelCount are made visible, and every view, hidden or not, gets
                    // a listener carrying its own index.
                    activity.resultViews.forEachIndexed { current, view ->
                        if (current < index) view.visibility = View.VISIBLE
                        view.setOnClickListener(OptionClickListener(activity, current, 1))
                    }
                }
            }
            2 -> handleImageUpdate(value as String?)
            3 -> handleImageUpdate(value as String?)
            else -> {
                // The value is negated, so true makes faces unselectable and passes false to
                // updateButtonState.
                val selectable = !(value as Boolean)
                activity.faceController.selectable = selectable
                EnhanceImageActivity.updateButtonState(activity, selectable)
            }
        }
    }

    /**
     * A null path does nothing in every branch; type 3 falls into the else branch.
     */
    suspend fun handleImageUpdate(path: String?) {
        when (type) {
            0 -> {
                if (path == null) return
                activity.binding.zoomView.setBeforeImage(path)
                // Saving reads from zoomView, so it must follow setBeforeImage; the 100 ms pause
                // sits between them.
                delay(100L)
                activity.saveUriFromView(activity.binding.zoomView, Uri.fromFile(File(path)))
            }
            // Buttons are enabled before the path is shown.
            2 -> {
                if (path != null) {
                    EnhanceImageActivity.updateButtonState(activity, true)
                    activity.binding.zoomView.showImage(path, true)
                }
            }
            else -> {
                // The path becomes both the zoom placeholder and the controller's original image,
                // then the controller rebuilds.
                if (path != null) {
                    activity.binding.zoomView.setPlaceholder(path)
                    activity.faceController.originalImage = path
                    activity.faceController.requestModelBuild()
                }
            }
        }
    }
}
