/*
 * Routes one argument to one of many screen actions. The integer mode, fixed at construction,
 * picks the action, and target holds the screen, view, view model or state that the action works
 * on. invoke(Any?) is the entry point: it casts its argument to the type the mode expects and
 * either acts inline or forwards to a typed helper (fromCursor, onViewEvent, onStickerSelected,
 * onTextStyleSelected, or the String and Boolean invoke overloads), and each helper branches on
 * mode again. Several modes share one helper and differ only by the cast applied to target, so
 * mode and target must match; a mismatch fails with ClassCastException. Most branches return Unit,
 * while modes 7 and 8 return an ImageItem or null, mode 12 returns a PlayerView, and any unmatched
 * mode returns a Boolean.
 */
package zo

import android.content.ContentUris
import android.content.Context
import android.database.Cursor
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.view.View
import android.widget.FrameLayout

import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.media3.ui.PlayerView
import org.koin.android.ext.koin.androidContext
import androidx.work.WorkManager

import appmodules.CoreModule
import appmodules.RepositoryModule
import appmodules.ServiceModule
import appmodules.StorageModule
import appmodules.UseCaseModule
import appmodules.ViewModelModule

import base.BaseActivity
import androidx.fragment.app.Fragment as BaseFragment

import com.bumptech.glide.Glide
import com.google.android.gms.common.internal.Preconditions
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.firebase.auth.ActionCodeSettings
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.dynamiclinks.PendingDynamicLinkData
import com.karumi.dexter.R

import datamodules.DataModule

import dialog.OptionsDialog

import photoeditor.callbacks.EditorEventHandler as StickerBitmapCallback
import photoeditor.callbacks.EditorStateReloader

import app.base.Action as ScreenEvent

import gallery.ImageItem

import helpers.FirebaseHelper
import textstyle.TextStyleHelper

import input.TextInputHandler

import androidx.navigation.NavHostController
import org.koin.core.KoinApplication
import org.koin.core.Koin

import kotlinx.coroutines.flow.MutableStateFlow

import androidx.compose.runtime.MutableFloatState

import app.passport.EditorParams as SaveOption
import app.passport.NorviTraFragment as SaveOptionsFragment
import app.passport.PassportUiState as SaveOptionsState

import premium.CloseScreenTask
import premium.PlanOptionsSheet
import premium.PurchaseResult


import sheet.OptionsBottomSheet

import signin.EmailSignInState
import signin.EmailSignInViewModel

import ixvelio.app.remove.IxveLioApplication
import ixvelio.app.remove.customview.layer.SnapLayerImageView
import ixvelio.app.remove.customview.layer.editor.TextStyleBuilder
import ixvelio.app.remove.screen.anime.result.AnimeResultActivity
import ixvelio.app.remove.screen.editor.onboarding.SuperEraseResultFragment
import ixvelio.app.remove.screen.enhance.EnhanceImageActivity
import ixvelio.app.remove.screen.login.LoginActivity
import ixvelio.app.remove.screen.photoeditor.EditorActivity
import ixvelio.app.remove.screen.photoeditor.adjustment.AdjustMenuView
import ixvelio.app.remove.screen.photoeditor.adjustment.AdjustItem as AdjustOption
import ixvelio.app.remove.screen.photoeditor.crop.CropOption
import ixvelio.app.remove.screen.photoeditor.navigation.EditorMainBottomNavigationView
import ixvelio.app.remove.screen.photoeditor.navigation.EditorTool
import ixvelio.app.remove.screen.photoeditor.stickers.StickerMenuView
import ixvelio.app.remove.screen.photoeditor.stickers.pager.StickerPagerFragment as StickerAdapter
import ixvelio.app.remove.screen.photoeditor.stickers.pager.StickerBitmapTarget
import ixvelio.app.remove.screen.photoeditor.stickers.pager.StickerItem
import ixvelio.app.remove.screen.photoeditor.text.TextMenuView
import ixvelio.app.remove.screen.photoeditor.text.pager.TextPagerFragment as TextStyleAdapter
import ixvelio.app.remove.screen.premium.PremiumPlanActivity
import ixvelio.app.remove.screen.profilephoto.SaveGalleryUiModel

import layer.TextLayerView as TextStickerView

import app.remove.editor.SuperEraseResultViewModel as SuperEraseViewModel
import app.remove.editor.SaveImageAction as UnlockResultTask

import ixvelio.app.remove.screen.home.HomeComposeActivity

import app.remove.listeners.SnackBar as AppToast
import app.remove.listeners.ToastBuilder
import app.remove.listeners.ToastType

import tools.ToolRules

import app.face.AnalyticsEvent as TrackingEvent

import kotlinx.coroutines.launch

import androidx.media3.exoplayer.ExoPlayer
import timber.log.Timber
import androidx.core.os.bundleOf
import com.google.firebase.ktx.Firebase
import com.google.firebase.analytics.ktx.analytics
import androidx.lifecycle.lifecycleScope
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.CoroutineScope
import androidx.lifecycle.viewModelScope
import androidx.work.Configuration
import androidx.work.DelegatingWorkerFactory
import app.worker.KoinWorkerFactory

/**
 * Single-argument callback shared by several screens; [mode] selects the behaviour
 * and [target] is the object the callback acts on.
 */
class EventDispatcher(
    @JvmField val target: Any?,
    @JvmField val mode: Int,
) : (Any?) -> Any? {

    /**
     * Builds a gallery entry from the cursor's current row: mode 7 makes an image content URI from
     * the _id column, and every other mode makes a video content URI. A null bucket name becomes
     * "" and a null date_added becomes 0, but a null _id makes the !! throw. That and any other
     * exception while reading are logged, and the method then returns null instead of throwing.
     */
    fun fromCursor(cursor: Cursor): ImageItem? {
        var item: ImageItem? = null
        when (mode) {
            7 -> {
                try {
                    val nameIndex = cursor.getColumnIndex("bucket_display_name")
                    val bucketName = (if (cursor.isNull(nameIndex)) null else cursor.getString(nameIndex)) ?: ""
                    val idIndex = cursor.getColumnIndex("_id")
                    val id = (if (cursor.isNull(idIndex)) null else cursor.getLong(idIndex))!!
                    // withAppendedId joins the collection URI and the row id, so id 42 gives the
                    // image collection URI with /42 added at the end.
                    val uri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id)
                    val dateIndex = cursor.getColumnIndex("date_added")
                    val dateAdded = (if (cursor.isNull(dateIndex)) null else cursor.getLong(dateIndex)) ?: 0L
                    item = ImageItem(bucketName, uri, dateAdded)
                } catch (e: Exception) {
                    // The failure is logged under a fixed tag and item stays null, so the caller
                    // gets a missing row rather than an exception.
                    val tree = Timber.Forest
                    tree.tag("LogService")
                    tree.e(e, "Unable to getImage from cursor")
                }
                return item
            }
            else -> {
                try {
                    val nameIndex = cursor.getColumnIndex("bucket_display_name")
                    val bucketName = (if (cursor.isNull(nameIndex)) null else cursor.getString(nameIndex)) ?: ""
                    val idIndex = cursor.getColumnIndex("_id")
                    val id = (if (cursor.isNull(idIndex)) null else cursor.getLong(idIndex))!!
                    // Reads the same columns as the image branch; only the collection URI differs,
                    // so mode 8, which reaches this branch through invoke, yields video URIs.
                    val uri = ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, id)
                    val dateIndex = cursor.getColumnIndex("date_added")
                    val dateAdded = (if (cursor.isNull(dateIndex)) null else cursor.getLong(dateIndex)) ?: 0L
                    item = ImageItem(bucketName, uri, dateAdded)
                } catch (e: Exception) {
                    val tree = Timber.Forest
                    tree.tag("LogService")
                    tree.e(e, "Unable to getImage from cursor")
                }
                return item
            }
        }
    }

    /**
     * Applies a view callback to target: mode 3 copies the view's transform, mode 4 dismisses the
     * dialog, and mode 10 and every other mode expand a bottom sheet. invoke reaches the final
     * branch with mode 28, which casts target to PlanOptionsSheet.
     */
    fun onViewEvent(view: View) {
        when (mode) {
            3 -> {
                // Mirror the transform of the touched layer onto the image
                val image = (target as SnapLayerImageView).imageView
                image.translationX = view.translationX
                image.translationY = view.translationY
                image.scaleX = view.scaleX
                image.scaleY = view.scaleY
                image.rotation = view.rotation
            }
            4 -> (target as OptionsDialog).dismiss()
            10 -> {
                // The dialog is null until the sheet is shown, and the frame is looked up by the
                // Material design_bottom_sheet id. If either is missing, nothing changes.
                val dialog = (target as OptionsBottomSheet).dialog
                if (dialog != null) {
                    val layout = dialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)
                    if (layout != null) {
                        val behavior = BottomSheetBehavior.from(layout)
                        // State 3 is BottomSheetBehavior's expanded state, and the peek height
                        // becomes the measured height of the view passed in.
                        behavior.state = 3
                        behavior.peekHeight = view.measuredHeight
                    }
                }
            }
            else -> {
                // Does the same as mode 10, but for a PlanOptionsSheet target.
                val dialog = (target as PlanOptionsSheet).dialog
                if (dialog != null) {
                    val layout = dialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)
                    if (layout != null) {
                        val behavior = BottomSheetBehavior.from(layout)
                        behavior.state = 3
                        behavior.peekHeight = view.measuredHeight
                    }
                }
            }
        }
    }

    /**
     * Mode 25 handles a style chosen in the editor's text menu. Every other mode, reached with
     * mode 26, passes the style to the adapter's onItemClick and does nothing when that is unset.
     */
    fun onTextStyleSelected(style: TextStyleBuilder) {
        when (mode) {
            25 -> {
                val menuView = target as TextMenuView
                // Marks the style as selected in the menu first. The rest runs only if a listener
                // is attached, and that listener must be an EditorActivity.
                TextMenuView.selectStyle(menuView, style)
                val listener = menuView.listener
                if (listener != null) {
                    val activity = listener as EditorActivity
                    val editorView = activity.photoEditorView()
                    val sampleText = editorView.context
                        .getString(ixvelio.app.remove.R.string.editor_tool_text_input_sample_text)
                    val graphicView = editorView.graphicView
                    val context = graphicView.context
                    val sticker = TextStickerView(context)
                    // Wrap-content in both directions (-2) and gravity 17 (center) place the new
                    // text layer in the middle of the graphic view at its natural size.
                    val params = FrameLayout.LayoutParams(-2, -2)
                    params.gravity = 17
                    sticker.layoutParams = params
                    // A fresh view id for each sticker keeps every added layer distinct inside the
                    // graphic view.
                    sticker.id = View.generateViewId()
                    // The layer is added first, then given its sample text and style, and only
                    // then is the activity told that a graphic was added.
                    graphicView.addGraphic(sticker)
                    sticker.objectView.setText(sampleText)
                    sticker.textStyle = style
                    TextStyleHelper.apply(sticker.objectView, style)
                    activity.onGraphicAdded()
                    val bundle = Bundle()
                    // The event records the style id under the sticker_option key, the same key
                    // the sticker path uses.
                    bundle.putAll(bundleOf(Pair("sticker_option", style.id)))
                    Firebase.analytics.logEvent("LOCAL_EDITOR_CLICK_STICKER_OPTION", bundle)
                }
            }
            else -> (target as TextStyleAdapter).onItemClick?.invoke(style)
        }
    }

    /**
     * Mode 23 handles a sticker chosen in the editor's sticker menu. Every other mode, reached
     * with mode 24, forwards the item to the pager's onItemClick if it is set.
     */
    fun onStickerSelected(item: StickerItem) {
        when (mode) {
            23 -> {
                val menuView = target as StickerMenuView
                StickerMenuView.selectSticker(menuView, item)
                val listener = menuView.listener
                if (listener != null) {
                    val activity = listener as EditorActivity
                    // Glide loads the sticker URL as a bitmap asynchronously, and
                    // StickerBitmapTarget hands the result to the editor callback built here. The
                    // layer therefore appears later, while the analytics event below is logged at
                    // once.
                    val callback = StickerBitmapCallback(activity, 5)
                    val request = Glide.with(activity).asBitmap()
                        .load(item.url)
                    request.into(StickerBitmapTarget(callback) as com.bumptech.glide.request.target.Target<Bitmap>)
                    val bundle = Bundle()
                    bundle.putAll(bundleOf(Pair("sticker_option", item.id)))
                    Firebase.analytics.logEvent("LOCAL_EDITOR_CLICK_STICKER_OPTION", bundle)
                }
            }
            else -> (target as StickerAdapter).onItemClick?.invoke(item)
        }
    }

    /**
     * Forwarding modes: 3, 4, 10 and 28 go to onViewEvent; 5, 18 and 19 go to invoke(String); 9,
     * 11 and 13 go to invoke(Boolean); 7 and 8 go to fromCursor; 23 and 24 go to
     * onStickerSelected; 25 and 26 go to onTextStyleSelected. The remaining modes act inline.
     */
    override fun invoke(p1: Any?): Any? =
        when (mode) {
            0 -> {
                (target as j_2).m = true
                Unit
            }
            1 -> {
                // Mode 1 receives the Koin application while it starts and configures it for the
                // application held in target.
                val koinApplication = p1 as KoinApplication
                val application = target as IxveLioApplication
                val koin: Koin = koinApplication.koin
                // androidContext registers the application as the Context in Koin, which is what
                // koin.get<Context>() resolves below, so this call must come before the
                // WorkManager setup.
                koinApplication.androidContext(application)
                val modules = listOf(
                    CoreModule.module,
                    DataModule.module,
                    RepositoryModule.module,
                    ViewModelModule.module,
                    UseCaseModule.module,
                    ServiceModule.module,
                    StorageModule.module,
                )
                // All seven modules are registered in one call before WorkManager is initialised.
                koinApplication.modules(modules)
                // Start WorkManager with the DI worker factory
                val workerFactory = DelegatingWorkerFactory()
                // The delegating factory asks each added factory in turn to build a worker and
                // falls back to the default construction when none does.
                workerFactory.addFactory(KoinWorkerFactory())
                val builder = Configuration.Builder()
                builder.setWorkerFactory(workerFactory)
                // The app runs in one process, named as its package.
                builder.setDefaultProcessName(application.packageName)
                val configuration = builder.build()
                // WorkManager.initialize may run only once per process, and a second call throws
                // IllegalStateException, so this branch must run only once.
                WorkManager.initialize(koin.get<Context>(), configuration)
                Unit
            }
            2 -> {
                // Mode 2 forwards a screen event to the hosting activity. If the fragment has no
                // activity, or that activity is not a BaseActivity, the event is dropped.
                val event = p1 as ScreenEvent
                val host = (target as BaseFragment).activity as? BaseActivity
                host?.handleEvent(event)
                Unit
            }
            3 -> {
                onViewEvent(p1 as View)
                Unit
            }
            4 -> {
                onViewEvent(p1 as View)
                Unit
            }
            5 -> {
                invoke(p1 as String)
                Unit
            }
            6 -> {
                val option = p1 as SaveOption
                // Ordinal 0 logs the free save event, ordinal 1 logs the pro event, and any other
                // ordinal logs nothing. In every case the option is then stored.
                val ordinal = option.ordinal
                if (ordinal != 0) {
                    if (ordinal == 1) {
                        val bundle = Bundle()
                        Firebase.analytics.logEvent("PASSPORT_MAKER_SAVE_OPTION_CLICK_PRO", bundle)
                    }
                } else {
                    val bundle = Bundle()
                    Firebase.analytics.logEvent("PASSPORT_MAKER_SAVE_OPTION_CLICK_FREE", bundle)
                }
                val viewModel = (target as SaveOptionsFragment).viewModel
                var state: MutableStateFlow<SaveOptionsState>
                var value: Any?
                do {
                    state = viewModel.uiState as MutableStateFlow<SaveOptionsState>
                    value = state.value
                } while (!state.compareAndSet(value, SaveOptionsState.`copy$default`(value as SaveOptionsState, option, null, null, 6)))
                Unit
            }
            // Modes 7 and 8 return the row's ImageItem or null; mode 7 builds image URIs and mode
            // 8 builds video URIs.
            7 -> fromCursor(p1 as Cursor)
            8 -> fromCursor(p1 as Cursor)
            9 -> {
                invoke(p1 as Boolean)
                Unit
            }
            10 -> {
                onViewEvent(p1 as View)
                Unit
            }
            11 -> {
                invoke(p1 as Boolean)
                Unit
            }
            12 -> {
                val context = p1 as Context
                // Mode 12 builds a PlayerView for the given context with its built-in controls
                // off, attaches the ExoPlayer held in target and starts playback at once. The view
                // is the return value.
                val view = PlayerView(context, null)
                val player = target as ExoPlayer
                view.setUseController(false)
                view.setPlayer(player)
                player.play()
                view
            }
            13 -> {
                invoke(p1 as Boolean)
                Unit
            }
            14 -> {
                (target as MutableFloatState).floatValue = (p1 as Number).toFloat()
                Unit
            }
            15 -> {
                // Mode 15 runs inside a graphics layer block: it reads the animatable's current
                // value and uses it as the layer's alpha.
                val value = ((target as androidx.compose.animation.core.Animatable<*, *>).value as Number).toFloat()
                (p1 as androidx.compose.ui.graphics.GraphicsLayerScope).alpha = value
                Unit
            }
            16 -> {
                // Mode 16 takes a dynamic link result that may be null. A null result, a null link
                // or a link that does not start with the sign-in prefix (case-sensitive match) is
                // ignored.
                val pendingLink = p1 as PendingDynamicLinkData?
                var uri: Uri? = null
                if (pendingLink != null) {
                    uri = pendingLink.link
                    val link = uri?.toString()
                    if (link != null) {
                        val activity = target as LoginActivity
                        if (link.startsWith("https://links.photoapp.example/SignIn", false)) {
                            activity.viewModel.handleEmailLink(link)
                        }
                    }
                }
                Unit
            }
            17 -> {
                // Only acts when the field has focus and a controller exists.
                if ((p1 as androidx.compose.ui.focus.FocusState).hasFocus) {
                    val controller = target as SoftwareKeyboardController?
                    if (controller != null) {
                        controller.show()
                    }
                }
                Unit
            }
            18 -> {
                invoke(p1 as String)
                Unit
            }
            19 -> {
                invoke(p1 as String)
                Unit
            }
            20 -> {
                // Mode 20 always updates the adjust menu's selection but logs the analytics event
                // only when the menu has a listener.
                val option = p1 as AdjustOption
                val view = target as AdjustMenuView
                view.selectOption(option)
                if (view.listener != null) {
                    val bundle = Bundle()
                    bundle.putAll(bundleOf(Pair("adjust_option", option.id)))
                    Firebase.analytics.logEvent("LOCAL_EDITOR_CLICK_ADJUST_OPTION", bundle)
                }
                Unit
            }
            21 -> {
                val option = p1 as CropOption
                val activity = target as EditorActivity
                // Mode 21 applies the crop option to the editor view and always logs its id.
                activity.photoEditorView().setCropOption(option)
                val id = option.optionId()
                val bundle = Bundle()
                bundle.putAll(bundleOf(Pair("crop_option", id)))
                Firebase.analytics.logEvent("LOCAL_EDITOR_CLICK_CROP_OPTION", bundle)
                Unit
            }
            22 -> {
                val tool = p1 as EditorTool
                val listener = (target as EditorMainBottomNavigationView).listener
                if (listener != null) {
                    val activity = listener as EditorActivity
                    // The previous tool is read before any switch. Choosing the same instance as
                    // the current tool does nothing, including no analytics.
                    val previousTool = activity.viewModel.currentTool()
                    if (tool !== activity.viewModel.currentTool()) {
                        val needsReload = ToolRules.needsReload(tool)
                        // The reload runs in the activity's lifecycle scope, so it is cancelled if
                        // the activity is destroyed. If the previous tool is null, the coroutine
                        // returns without reloading; needsReload comes from ToolRules for the new
                        // tool.
                        activity.lifecycleScope.launch(
                            EmptyCoroutineContext, CoroutineStart.DEFAULT,
                            { EditorStateReloader(needsReload, activity, previousTool ?: return@launch, tool).reload() },
                        )
                        val bundle = Bundle()
                        bundle.putAll(bundleOf(Pair("editor_tool", tool.id)))
                        Firebase.analytics.logEvent("LOCAL_EDITOR_CLICK_EDITOR_TOOL", bundle)
                    }
                }
                Unit
            }
            23 -> {
                onStickerSelected(p1 as StickerItem)
                Unit
            }
            24 -> {
                onStickerSelected(p1 as StickerItem)
                Unit
            }
            25 -> {
                onTextStyleSelected(p1 as TextStyleBuilder)
                Unit
            }
            26 -> {
                onTextStyleSelected(p1 as TextStyleBuilder)
                Unit
            }
            27 -> {
                // Mode 27 acts only when the purchase did not succeed: it may open home, then
                // tells the view model and launches the close task in the activity's scope. A
                // successful result does nothing here.
                if (!(p1 as PurchaseResult).success) {
                    val activity = target as PremiumPlanActivity
                    // The home screen starts only when the launching intent set this extra, which
                    // defaults to false.
                    if (activity.intent.getBooleanExtra("should_open_home_screen_after_close", false)) {
                        HomeComposeActivity.start(activity)
                    }
                    activity.viewModel.onClose()
                    activity.lifecycleScope.launch(block = CloseScreenTask(activity, null))
                }
                Unit
            }
            28 -> {
                onViewEvent(p1 as View)
                Unit
            }
            else -> (p1 as SaveGalleryUiModel).photoInfo == target
        }

    /**
     * Handles String arguments: mode 5 submits the text, mode 18 starts email-link sign-in with
     * the text as the address, and every other mode (19 from invoke) navigates to a walk_though
     * route with the text appended, so "intro" gives "walk_though/intro".
     */
    fun invoke(text: String) {
        when (mode) {
            5 -> (target as TextInputHandler).submitText(text)
            18 -> {
                val viewModel = target as EmailSignInViewModel
                var state: MutableStateFlow<EmailSignInState>
                var value: Any?
                do {
                    // Uses the same compare-and-set loop as mode 6, here on the sign-in state,
                    // with the copy flags and mask passed as given.
                    state = viewModel.state
                    value = state.value
                } while (!state.compareAndSet(
                        value,
                        EmailSignInState.copyDefault(value as EmailSignInState, false, false, false, true, false, null, 55),
                    )
                )
                // The settings point the emailed link at the same sign-in prefix that mode 16
                // accepts and ask for the code to be handled in the app.
                val settings = ActionCodeSettings.newBuilder()
                    .setUrl("https://links.photoapp.example/SignIn")
                    .setHandleCodeInApp(true)
                    .setIOSBundleId("com.example.photoapp.ios")
                    .setAndroidPackageName("com.example.photoapp", true, null)
                    .build()
                // Uses the FirebaseApp registered under sign_in_firebase rather than the default
                // app.
                val auth = FirebaseAuth.getInstance(FirebaseHelper.getApp("sign_in_firebase"))
                // checkNotEmpty throws IllegalArgumentException for an empty address.
                Preconditions.checkNotEmpty(text)
                Preconditions.checkNotNull(settings)
                // This check always passes here, because setHandleCodeInApp(true) was applied just
                // above.
                if (!settings.canHandleCodeInApp()) {
                    throw IllegalArgumentException("You must set canHandleCodeInApp in your ActionCodeSettings to true for Email-Link Sign-in.")
                }
                // The send runs asynchronously. When it completes, whether it succeeded or failed,
                // the view model gets the address and the finished task.
                auth.sendSignInLinkToEmail(text, settings)
                    .addOnCompleteListener { task -> viewModel.onSignInLinkSent(text, task) }
            }
            else -> (target as NavHostController).navigate("walk_though/" + text)
        }
    }

    /**
     * Handles the outcome of a rewarded ad: true unlocks the result. When it is false, modes 9 and
     * 13 (13 reaches the final branch) show a warning toast, while mode 11 does nothing.
     */
    fun invoke(rewarded: Boolean) {
        when (mode) {
            9 -> if (rewarded) {
                (target as AnimeResultActivity).viewModel.unlockResult()
            } else {
                // The toast gets the warning type, text, icon and three tracking events for
                // launch, auto-dismiss and tap-close, and is then shown on the activity.
                val builder = ToastBuilder()
                builder.type = ToastType.WARNING
                val activity = target as AnimeResultActivity
                val message = activity.getString(ixvelio.app.remove.R.string.toast_not_watch_ads)
                builder.message = message
                builder.icon = ixvelio.app.remove.R.drawable.ic_warning
                builder.launchEvent = TrackingEvent("TOAST_WATCH_ENTIRED_AD_LAUNCH")
                builder.autoDismissEvent = TrackingEvent("TOAST_WATCH_ENTIRED_AD_AUTO_DISMISS")
                builder.tapCloseEvent = TrackingEvent("TOAST_WATCH_ENTIRED_AD_TAP_CLOSE")
                AppToast.show(AppToast(builder), activity)
            }
            11 -> if (rewarded) {
                val fragment = target as SuperEraseResultFragment
                val viewModel = fragment.viewModel as SuperEraseViewModel
                // Mode 11 unlocks by launching the save action in the view model's scope, so that
                // work is cancelled only when the view model is cleared.
                viewModel.viewModelScope.launch(EmptyCoroutineContext, CoroutineStart.DEFAULT, UnlockResultTask(viewModel, null) as suspend CoroutineScope.() -> Unit)
            }
            else -> if (rewarded) {
                (target as EnhanceImageActivity).viewModel.unlockResult()
            } else {
                // Shows the same toast as mode 9, here on the enhance screen.
                val builder = ToastBuilder()
                builder.type = ToastType.WARNING
                val activity = target as EnhanceImageActivity
                val message = activity.getString(ixvelio.app.remove.R.string.toast_not_watch_ads)
                builder.message = message
                builder.icon = ixvelio.app.remove.R.drawable.ic_warning
                builder.launchEvent = TrackingEvent("TOAST_WATCH_ENTIRED_AD_LAUNCH")
                builder.autoDismissEvent = TrackingEvent("TOAST_WATCH_ENTIRED_AD_AUTO_DISMISS")
                builder.tapCloseEvent = TrackingEvent("TOAST_WATCH_ENTIRED_AD_TAP_CLOSE")
                AppToast.show(AppToast(builder), activity)
            }
        }
    }
}
