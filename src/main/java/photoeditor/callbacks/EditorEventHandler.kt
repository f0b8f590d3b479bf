/*
 * Applies values emitted to the editor activity, with each handler instance bound by its kind to
 * one stream: the save result, the editor UI state, the counter, feedback events, filter preview
 * URIs, or, for any other kind, a bitmap added as a sticker. The value arrives as Any? and is cast
 * to the type its kind expects, so a wrong pairing throws ClassCastException. The UI branch does
 * the most work. It switches views for full-screen tools, resizes or animates the tool menu,
 * restores the state of each tool and reloads the image when the URI differs from
 * activity.lastState. It then stores the state so the next call compares against it.
 */
package photoeditor.callbacks

import android.animation.ValueAnimator
import android.graphics.Bitmap
import android.net.Uri
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.MarginLayoutParamsCompat
import androidx.core.view.children
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.lifecycleScope
import callbacks.CallbackAction
import app.base.BaseToolActivity
import events.EditorEvent
import events.ErrorEvent
import events.RetryEvent
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import com.google.firebase.crashlytics.FirebaseCrashlytics
import util.SnapEditPrefs as AppPrefs
import ixvelio.app.remove.R
import ixvelio.app.remove.screen.photoeditor.EditorActivity
import ixvelio.app.remove.screen.photoeditor.navigation.EditorTool
import layer.StickerLayerView
import app.ui.util.UiUtils
import utils.ViewUtils
import views.MenuHeightAnimatorListener
import views.MenuHeightUpdateListener

class EditorEventHandler(
    val activity: EditorActivity,
    val kind: Int,
) : (Any?) -> Unit {
    /**
     * Kinds 0 to 4 are named, and any other value takes the sticker branch at the end of invoke.
     */
    companion object {
        const val EDITOR_SAVE_GALLERY = 0
        const val EDITOR_UI = 1
        const val EDITOR_COUNTER = 2
        const val EDITOR_FEEDBACK = 3
        const val EDITOR_FILTER_URIS = 4
    }

    override fun invoke(value: Any?) {
        when (kind) {
            EDITOR_SAVE_GALLERY -> {
                value as EditorSaveGalleryUiModel
                // The popup shows once per result, because the state is then rewritten with the
                // same result and the flag false, so a repeated emission skips it.
                if (value.shouldShowSaveImagePopup) {
                    BaseToolActivity.showSavedImagePopup(activity, value.saveImageResult)
                    // The comparison with true means that null or false leaves the saved-image
                    // count unchanged.
                    if (activity.showInterAd == true) {
                        AppPrefs.savedImageCount = AppPrefs.savedImageCount + 1
                    }
                    activity.viewModel.saveGalleryState.update {
                        EditorSaveGalleryUiModel(
                            it.saveImageResult,
                            false
                        )
                    }
                }
            }

            EDITOR_UI -> {
                // A null value, or one with needUpdateUI false, is ignored entirely, and lastState
                // is not updated in that case.
                value as EditorUiModel?

                if (value != null && value.needUpdateUI) {

                    val state = value.editorState
                    val currentTool = state.tool
                    // Full-screen tools hide the back button, the actions and the main navigation,
                    // and show the crop navigation. INVISIBLE keeps a view's layout space, while
                    // GONE drops it.
                    val isCroppedMode = currentTool.isCurrentTabFullScreen

                    activity.binding.back.visibility = if (isCroppedMode) View.INVISIBLE else View.VISIBLE

                    // The slider is hidden for every tool but FILTER, and the filter branch below
                    // decides its visibility itself.
                    if (currentTool != EditorTool.FILTER) {
                        activity.showIntensitySlider(false)
                    }

                    activity.binding.viewAction.visibility = if (isCroppedMode) View.INVISIBLE else View.VISIBLE
                    activity.binding.cropNavigation.visibility = if (isCroppedMode) View.VISIBLE else View.GONE
                    activity.binding.mainBottomNavigation.visibility = if (isCroppedMode) View.INVISIBLE else View.VISIBLE
                    activity.binding.bottomNavigationDivider.visibility = if (isCroppedMode) View.GONE else View.VISIBLE

                    activity.binding.mainBottomNavigation.tool = currentTool
                    activity.photoEditorView.setTool(currentTool)

                    // This one content-switch action is used by all three sizing paths below.
                    val switchContent = ToolChangeAction(0, activity, currentTool)

                    // A height of zero or less means the menu has not been laid out yet, so the
                    // content switches at once without animating.
                    if (activity.toolMenuView.height <= 0) {
                        switchContent()
                    } else if (!currentTool.isCurrentTabFullScreen &&
                        activity.toolMenuView.currentTool?.isCurrentTabFullScreen != true
                    ) {
                        // Switching between small tools: animate the menu height
                        val view = activity.toolMenuView
                        val space = activity.binding.space
                        val targetHeight = UiUtils.getMenuHeight(currentTool, activity)
                        // The content switch is deferred until the height animation ends.
                        val onAnimationEnd = CallbackAction(19, switchContent)
                        val spaceHeight = space.height
                        // For example, a 200 px menu with 40 px of space and a 300 px target
                        // animates from 200 to 300, and totalHeight is 240.
                        val totalHeight = view.height + spaceHeight
                        val startHeight = view.height
                        val animator = ValueAnimator.ofInt(startHeight, targetHeight)
                        animator.addUpdateListener(
                            MenuHeightUpdateListener(view, space, startHeight, totalHeight)
                        )
                        // ValueAnimator durations are in milliseconds, so this lasts 199 ms.
                        animator.duration = 199L
                        animator.addListener(MenuHeightAnimatorListener(onAnimationEnd, space, spaceHeight))
                        animator.start()
                    } else {
                        // When either the old or the new tool is full-screen, the content switches
                        // at once and the height is set directly, with no animation.
                        switchContent()
                        activity.toolMenuView.updateLayoutParams<ViewGroup.LayoutParams> {
                            height = UiUtils.getMenuHeight(currentTool, activity)
                        }
                    }

                    val toolState = state.state
                    // The branch is picked by enum ordinal, so reordering the EditorTool constants
                    // changes which branch runs. Ordinal 1 and ordinals above 4 restore nothing
                    // here.
                    when (state.tool.ordinal) {
                        // Filter menu
                        0 -> {
                            // The safe cast turns a state of another type into null, which is
                            // passed on to the restore call.
                            val filterState = toolState as? EditorFilterState
                            activity.toolMenuView.menuFilter.restoreFilterState(filterState?.filterState)

                            // NoneFilter is used when the menu returns no filter.
                            val filter = activity.binding.editorToolMenu.menuFilter.getFilter() ?: NoneFilter
                            val gpuFilter = filter.imageFilter

                            // Cancelling the previous job stops a pending older assignment from
                            // overwriting the newer filter.
                            activity.filterJob?.cancel()
                            activity.filterJob = activity.lifecycleScope.launch {
                                activity.photoEditorView.filter = gpuFilter
                            }

                            val intensityConfig = filter.intensityConfig
                            // The slider shows only for an adjustable filter that has an intensity
                            // config, but its value is set whenever a config exists, even while
                            // hidden.
                            activity.showIntensitySlider(intensityConfig != null && filter.isAdjustable)
                            if (intensityConfig != null) {
                                activity.binding.intensitySlider.setValue(filter.intensity)
                            }
                        }

                        // Adjust menu
                        2 -> {
                            val adjustState = toolState as? EditorAdjustState
                            activity.toolMenuView.menuAdjust.setAdjustState(adjustState?.state)
                        }

                        // Graphic layers
                        3, 4 -> {
                            val graphicState = toolState as? EditorGraphicState
                            val photoView = activity.photoEditorView
                            val graphicItem = graphicState?.item
                            val graphicView = photoView.graphicView
                            graphicView.hideBoundaries()

                            // A null state or item gives an empty list, so the loop below removes
                            // every layer.
                            val viewIds = graphicItem?.viewIds ?: emptyList()

                            // Remove layers that are not part of the state
                            val removedViews = graphicView.graphicContainer.children.toList()
                                .filter { !viewIds.contains(it.id) }
                            for (view in removedViews) {
                                graphicView.graphicContainer.removeView(view)
                            }

                            // Add back layers of the state that are not shown
                            val missingIds = viewIds.filter { id ->
                                !graphicView.graphicContainer.children.toList().map { it.id }.contains(id)
                            }
                            for (id in missingIds) {
                                val view = graphicView.graphicViews.firstOrNull { it.id == id }
                                if (view != null) {
                                    graphicView.graphicContainer.addView(view)
                                }
                            }
                        }
                    }

                    val uri = state.uri
                    // lastState still holds the previous state here, because it is only replaced
                    // at the end of this branch.
                    if (uri != null && uri != activity.lastState?.uri) {
                        activity.photoEditorView.setImageUri(uri)
                        activity.attachImageUri(activity.binding.snapPhotoEditorView, uri)
                    }

                    // Unlike the block above, this one also runs when the new uri is null but
                    // differs from the last one.
                    if (state.uri != activity.lastState?.uri) {
                        val viewModel = activity.viewModel
                        val heightPixels = activity.resources.displayMetrics.heightPixels
                        val originalBitmap = try {
                            // The source is scaled to the screen height. Any failure is recorded
                            // and gives null, which is still passed to setImageBitmap, while
                            // attach runs only for a non-null bitmap.
                            viewModel.imageUtils.scaleToMaxSize(viewModel.sourceBitmap, heightPixels)
                        } catch (ex: Exception) {
                            FirebaseCrashlytics.getInstance().recordException(ex)
                            null
                        }

                        activity.photoEditorView.setImageBitmap(originalBitmap)
                        originalBitmap?.let {
                            activity.attachImageBitmap(
                                activity.binding.snapPhotoEditorView,
                                it
                            )
                        }
                    }

                    // Thumbnails are rebuilt only while on the filter tool with a changed uri,
                    // scaled to the width of one filter option.
                    if (state.tool == EditorTool.FILTER && activity.lastState?.uri != state.uri) {
                        val filterPreviewSize = activity.resources
                            .getDimensionPixelSize(R.dimen.editor_filter_option_width)
                        val viewModel = activity.viewModel
                        val thumbnail = try {
                            viewModel.imageUtils.scaleToMaxSize(viewModel.sourceBitmap, filterPreviewSize)
                        } catch (ex: Exception) {
                            FirebaseCrashlytics.getInstance().recordException(ex)
                            null
                        }

                        if (thumbnail != null) {
                            activity.lifecycleScope.launch {
                                activity.loadFilterThumbnails(thumbnail)
                            }
                        }
                    }

                    activity.updateActionState()
                    // This is stored last so that every uri comparison above sees the previous
                    // state.
                    activity.lastState = state
                }
            }

            EDITOR_COUNTER -> {
                value as Int?
                activity.binding.counterView.setCounter(value)
                activity.onCounterChanged()
            }

            EDITOR_FEEDBACK -> {
                value as EditorEvent

                // ErrorEvent is matched by type and RetryEvent by equality, and any other event is
                // ignored.
                if (value is ErrorEvent) {
                    BaseToolActivity.showErrorDialog(activity)
                } else if (value == RetryEvent) {
                    activity.retry()
                }
            }

            EDITOR_FILTER_URIS -> {
                val uris: Map<String, Uri?>? = value as Map<String, Uri?>?
                if (!uris.isNullOrEmpty()) {
                    activity.binding.editorToolMenu.menuFilter.setFilterUris(uris)

                    if (activity.binding.imgOriginal.visibility == View.VISIBLE) {
                        activity.setOriginalVisible(false)
                    }
                }
            }

            else -> {
                val bitmap = value as Bitmap
                val graphicView = activity.photoEditorView.graphicView
                val context = graphicView.context
                val stickerView = StickerLayerView(context)
                val size = graphicView.stickerSize
                val params = FrameLayout.LayoutParams(size, size)
                params.gravity = Gravity.CENTER
                stickerView.layoutParams = params
                // A fresh id lets the graphic-layer branch above match this view among the
                // container's children.
                stickerView.id = View.generateViewId()
                graphicView.addGraphic(stickerView)
                stickerView.bitmap = bitmap
                stickerView.objectView.setImageBitmap(bitmap)
                // For example, a size of 300 and a 200 px wide bitmap give an initial scale of
                // 1.5.
                stickerView.setInitialBitmapScale(size.toFloat() / bitmap.width)

                val objectLayoutParams = stickerView.objectView.layoutParams
                // The start margin is read only from margin-aware params and is otherwise 0.
                val margin = if (objectLayoutParams is ViewGroup.MarginLayoutParams) {
                    MarginLayoutParamsCompat.getMarginStart(objectLayoutParams)
                } else {
                    0
                }
                val ratio = bitmap.width.toFloat() / bitmap.height
                // For example, a margin of 10 and a size of 300 give a 320 px frame. A 200×100
                // bitmap has ratio 2.0, and both views are fitted to it.
                val frameSize = margin * 2 + size
                ViewUtils.fitToRatio(stickerView, ratio, frameSize, frameSize, margin.toFloat())
                ViewUtils.fitToRatio(
                    stickerView.objectView,
                    bitmap.width.toFloat() / bitmap.height,
                    size,
                    size,
                    0f
                )
                activity.updateActionState()
            }
        }
    }
}
