/*
 * Bundles many small callbacks into one class: the integer kind selects the behaviour, while
 * target and argument carry the objects that behaviour casts and acts on. Calls enter through
 * invoke(Any?), which routes by kind: kind 1 loads a Uri into a thumbnail, kind 8 renders a
 * BackgroundState, kinds 3 to 5 go to onDialogConfirmed, kinds 11 to 14 go to onItemClicked, and
 * every other kind goes to invoke(Boolean). The Boolean branches either run a stored action or
 * show a warning toast. For the subscription kinds, they run or drop a pending action, or open the
 * premium plan screen.
 */
package app.editor

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import app.base.BaseToolActivity
import app.core.AppLauncher
import app.face.AnalyticsEvent
import app.remove.listeners.SnackBar
import app.remove.listeners.ToastBuilder
import app.remove.listeners.ToastType
import coil.load
import error.BackgroundIdle
import error.BackgroundLoading
import error.BackgroundSelection
import error.BackgroundState
import error.ErrorInfo
import kotlin.jvm.internal.Lambda
import loading.ConceptMapper
import messages.MessageHost
import util.SnapEditPrefs
import ixvelio.app.remove.R
import ixvelio.app.remove.screen.preview.EditorPreviewActivity
import ixvelio.app.remove.screen.preview.customview.ImageRequestCallback
import ixvelio.app.remove.screen.preview.customview.TemplateMenuItemView
import ixvelio.app.remove.screen.profilephoto.ProfilePhotoActivity
import ixvelio.app.remove.screen.removebg.crop.CropBitmap
import ixvelio.app.remove.screen.removebg.crop.CropImageFragment
import ixvelio.app.remove.screen.removebg.editbackground.EditBackgroundFragment
import ixvelio.app.remove.screen.removebg.editbackground.RetrySaveJob
import ixvelio.app.remove.screen.removebg.editor.RemoveBackgroundMainEditorFragment
import ixvelio.app.remove.screen.video.enhance.VideoEnhancerActivity
import ixvelio.app.remove.screen.video.enhance.VideoEnhancerEditorActivity
import ixvelio.app.remove.melvovan.screen.editor.main.LayerEditorActivity
import ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.EditorSubMenuOutlineView
import ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.EditorSubMenuShadowView
import ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.EditorSubMenuTransformView
import ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.adjustment.EditorSubmenuAdjustView
import ixvelio.app.remove.melvovan.screen.removebg.DetectAndRemoveBackgroundActivity
import ixvelio.app.remove.melvovan.screen.removebg.RemovedImageData
import nu.BaseTemplateFragment

/**
 * The fields have no fixed types, and each branch casts them for its kind. A kind paired with
 * objects of other types therefore fails with ClassCastException when it is called.
 */
class EditorActionHandler(
    @JvmField val kind: Int,
    @JvmField val target: Any,
    @JvmField val argument: Any?,
) : Lambda<Unit>(1),
    (Any?) -> Unit {
    /**
     * Handles kinds 0, 2, 6, 7, 9, 10 and 15, plus any kind no other branch claims. In kinds 0, 2,
     * 6, 7 and 10, a true p1 runs target as a no-argument function and false shows the
     * toast_not_watch_ads warning; kinds 9 and 15 check the subscription first.
     */
    fun invoke(p1: Boolean) {
        when (kind) {
            // Argument is only read on the false path, so it must be an EditorPreviewActivity
            // then; the toast uses it both for the string lookup and as the host passed to
            // SnackBar.show.
            0 -> {
                if (p1) {
                    (target as Function0<*>)()
                } else {
                    val ctx = argument as EditorPreviewActivity
                    val msg = ctx.getString(R.string.toast_not_watch_ads)
                    SnackBar
                        .show(
                            SnackBar(
                                ToastBuilder()
                                    .apply {
                                        type = ToastType.WARNING
                                        this.message = msg
                                        icon = R.drawable.ic_warning
                                        // The three events are logged when the toast is shown,
                                        // when it dismisses on its own and when it is closed by a
                                        // tap; kinds 2, 6 and 7 use the same event names.
                                        showEvent =
                                            AnalyticsEvent("TOAST_WATCH_ENTIRED_AD_LAUNCH")
                                        autoDismissEvent =
                                            AnalyticsEvent("TOAST_WATCH_ENTIRED_AD_AUTO_DISMISS")
                                        tapCloseEvent =
                                            AnalyticsEvent("TOAST_WATCH_ENTIRED_AD_TAP_CLOSE")
                                    },
                            ),
                            ctx,
                        )
                }
            }
            // Same as kind 0, with a ProfilePhotoActivity hosting the toast.
            2 -> {
                if (p1) {
                    (target as Function0<*>)()
                } else {
                    val ctx = argument as ProfilePhotoActivity
                    val msg = ctx.getString(R.string.toast_not_watch_ads)
                    SnackBar
                        .show(
                            SnackBar(
                                ToastBuilder()
                                    .apply {
                                        type = ToastType.WARNING
                                        this.message = msg
                                        icon = R.drawable.ic_warning
                                        showEvent =
                                            AnalyticsEvent("TOAST_WATCH_ENTIRED_AD_LAUNCH")
                                        autoDismissEvent =
                                            AnalyticsEvent("TOAST_WATCH_ENTIRED_AD_AUTO_DISMISS")
                                        tapCloseEvent =
                                            AnalyticsEvent("TOAST_WATCH_ENTIRED_AD_TAP_CLOSE")
                                    },
                            ),
                            ctx,
                        )
                }
            }
            // Same as kind 0, with a VideoEnhancerActivity hosting the toast.
            6 -> {
                if (p1) {
                    (target as Function0<*>)()
                } else {
                    val ctx = argument as VideoEnhancerActivity
                    val msg = ctx.getString(R.string.toast_not_watch_ads)
                    SnackBar
                        .show(
                            SnackBar(
                                ToastBuilder()
                                    .apply {
                                        type = ToastType.WARNING
                                        this.message = msg
                                        icon = R.drawable.ic_warning
                                        showEvent =
                                            AnalyticsEvent("TOAST_WATCH_ENTIRED_AD_LAUNCH")
                                        autoDismissEvent =
                                            AnalyticsEvent("TOAST_WATCH_ENTIRED_AD_AUTO_DISMISS")
                                        tapCloseEvent =
                                            AnalyticsEvent("TOAST_WATCH_ENTIRED_AD_TAP_CLOSE")
                                    },
                            ),
                            ctx,
                        )
                }
            }
            7 -> {
                if (p1) {
                    (target as Function0<*>)()
                } else {
                    val ctx = argument as VideoEnhancerEditorActivity
                    // Unlike kinds 0, 2 and 6, this kind resets the activity's toolHelper before
                    // the toast is built.
                    ctx.toolHelper.reset()
                    val msg = ctx.getString(R.string.toast_not_watch_ads)
                    SnackBar
                        .show(
                            SnackBar(
                                ToastBuilder()
                                    .apply {
                                        type = ToastType.WARNING
                                        this.message = msg
                                        icon = R.drawable.ic_warning
                                        showEvent =
                                            AnalyticsEvent("TOAST_WATCH_ENTIRED_AD_LAUNCH")
                                        autoDismissEvent =
                                            AnalyticsEvent("TOAST_WATCH_ENTIRED_AD_AUTO_DISMISS")
                                        tapCloseEvent =
                                            AnalyticsEvent("TOAST_WATCH_ENTIRED_AD_TAP_CLOSE")
                                    },
                            ),
                            ctx,
                        )
                }
            }
            9 -> {
                val activity = target as LayerEditorActivity
                // With a valid subscription, p1 is ignored: the stored undo runs if it is set, and
                // is then cleared so a later call cannot run it again.
                if (SnapEditPrefs.isSubscriptionValid()) {
                    val action = activity.pendingUndo
                    action?.invoke()
                    activity.pendingUndo = null
                } else {
                    if (p1) {
                        // Without a subscription, true opens the premium plan screen through the
                        // activity's launcher. Argument must be the String passed to
                        // createPremiumPlanIntent, and pendingUndo stays set.
                        activity.imagePickerLauncher.launch(
                            AppLauncher.createPremiumPlanIntent(
                                activity,
                                argument as String,
                            ),
                        )
                    } else {
                        // False drops the pending undo without running it.
                        activity.pendingUndo = null
                    }
                }
            }
            // Like kind 0, but the LayerEditorActivity in argument shows the toast through its own
            // showWatchAdsToast.
            10 -> {
                if (p1) {
                    (target as Function0<*>)()
                } else {
                    (argument as LayerEditorActivity).showWatchAdsToast()
                }
            }
            // Mirrors kind 9 for a BaseTemplateFragment and its pendingAction. requireContext
            // throws if the fragment is not attached when the premium screen is opened.
            15 -> {
                val fragment = target as BaseTemplateFragment
                if (SnapEditPrefs.isSubscriptionValid()) {
                    fragment.pendingAction?.invoke()
                    fragment.pendingAction = null
                } else {
                    if (p1) {
                        fragment.premiumPlanLauncher.launch(
                            AppLauncher.createPremiumPlanIntent(
                                fragment.requireContext(),
                                argument as String,
                            ),
                        )
                    } else {
                        fragment.pendingAction = null
                    }
                }
            }
            else -> {
                // Reached for any kind not matched above. It returns the RemovedImageData in
                // argument to the caller under the extra key data, with RESULT_OK.
                val ctx = target as DetectAndRemoveBackgroundActivity
                Bundle()
                ctx.setResult(
                    Activity.RESULT_OK,
                    Intent().putExtra("data", argument as RemovedImageData),
                )
                // finish comes after setResult, so the result is already set when the activity
                // closes.
                ctx.finish()
            }
        }
    }

    /**
     * Reached from invoke(Any?) for kinds 11 to 14, and v is not read. Target is a one-argument
     * function that receives the item held by the submenu view in argument.
     */
    @Suppress("UNCHECKED_CAST")
    fun onItemClicked(v: View) {
        // Kinds 11 and 12 pass inputItem and kind 13 passes item; kind 14, or any other kind,
        // passes the adjust submenu's originMenuItem.
        when (kind) {
            11 -> (target as Function1<Any?, *>)((argument as EditorSubMenuOutlineView).inputItem)
            12 -> (target as Function1<Any?, *>)((argument as EditorSubMenuShadowView).inputItem)
            13 -> (target as Function1<Any?, *>)((argument as EditorSubMenuTransformView).item)
            else -> (target as Function1<Any?, *>)((argument as EditorSubmenuAdjustView).originMenuItem)
        }
    }

    /**
     * Reached for kinds 3 to 5, and d may be null. Each branch dismisses the dialog before acting,
     * so it closes even when the action is not handled; argument is the ErrorInfo whose action
     * decides what follows.
     */
    fun onDialogConfirmed(d: Dialog?) {
        when (kind) {
            3 -> {
                d?.dismiss()
                val frag = target as CropImageFragment
                val action = (argument as ErrorInfo).action
                // Only a CropBitmap action retries the crop with its stored rect; any other action
                // is dropped after the dismiss.
                if (action is CropBitmap) frag.viewModel.cropRect(action.rect)
            }
            4 -> {
                d?.dismiss()
                val frag = target as EditBackgroundFragment
                val action = (argument as ErrorInfo).action
                // Only a RetrySaveJob action triggers retrySave, and other actions are dropped.
                if (action is RetrySaveJob) frag.viewModel.retrySave()
            }
            else -> {
                d?.dismiss()
                val frag = target as RemoveBackgroundMainEditorFragment
                val action = (argument as ErrorInfo).action
                // Kind 5, and any other kind, forwards the action unfiltered to the fragment's
                // handleEvent.
                frag.handleEvent(action)
            }
        }
    }

    /**
     * Single entry point for all kinds, where the runtime type of p1 follows from kind: Uri for 1,
     * Dialog or null for 3 to 5, BackgroundState for 8, View for 11 to 14, and Boolean otherwise.
     */
    override fun invoke(p1: Any?) {
        when (kind) {
            1 -> {
                val data = p1 as Uri
                val container = target as TemplateMenuItemView
                val thumbnail = container.binding.viewThumbnail
                val callback = argument as Function2<*, *, *>
                // Coil's load returns the request handle, which is stored on the view as
                // loadDisposable. The Function2 from argument is wrapped in ImageRequestCallback
                // and registered as the request listener.
                container.loadDisposable =
                    thumbnail.load(data) {
                        listener(ImageRequestCallback(callback, 0))
                    }
            }
            3, 4, 5 -> onDialogConfirmed(p1 as Dialog?)
            8 -> {
                // Kind 8 maps background states to the UI. Loading shows progress through
                // ConceptMapper, selection shows the state's message resource with its type, and
                // idle closes the loading dialog on argument; other states do nothing.
                val state = p1 as BackgroundState
                when (state) {
                    is BackgroundLoading ->
                        ConceptMapper
                            .showLoading(target as MessageHost, state.progress)
                    is BackgroundSelection -> {
                        val targetCtx = target as MessageHost
                        targetCtx
                            .showMessage(targetCtx.getString(state.messageRes), state.type)
                    }
                    is BackgroundIdle ->
                        (argument as BaseToolActivity).dismissLoadingDialog()
                    else -> Unit
                }
            }
            11, 12, 13, 14 -> onItemClicked(p1 as View)
            else -> invoke(p1 as Boolean)
        }
    }
}
