/*
 * Base activity for the image tool screens: it registers the picker result launchers, keeps the
 * dialogs it shows in dialogStack so they can be closed together, and routes between tools. A tool
 * switch starts in onPickupImageState, goes through a switchTo method gated by isPickerActive and
 * the current screen type, and ends in routeToFeature. routeToFeature either starts the target
 * screen through openFeature or hands the service key back to the caller as an activity result.
 * onCreate starts lifecycle-scoped coroutines, may show an update sheet built from AppConfig's
 * version config, then calls the onReady and onInitialized hooks in that order. Error events enter
 * through handleErrorState, and the saved-image popup passes its buttons back to callbacks and
 * overridable hooks.
 */
package app.base;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import base.BaseActivity;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleCoroutineScope;

import actions.NegativeButtonAction;
import ads.AdsViewModel;
import androidx.lifecycle.LifecycleOwnerKt;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult;
import androidx.core.text.HtmlCompat;
import androidx.lifecycle.LifecycleKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.MainCoroutineDispatcher;
import app.imagesave.AppConfig;
import app.imagesave.ImageUtils;
import app.dialogs.ActionSheetDialog;
import app.dialogs.ErrorType;
import app.dialogs.LoadingDialogFragment;
import app.dialogs.NetworkErrorDialog;
import app.dialogs.SaveFinishDialog;
import app.dialogs.TextDialogFragment;
import error.BackgroundEvent;
import error.DismissState;
import error.ErrorEvent;
import error.ErrorInfo;
import error.ErrorKind;
import error.FatalError;
import error.ResourceError;
import app.face.AnalyticsEvent;
import ixvelio.app.remove.SheetBindingFactory;
import core.AppContext;
import pickup.PickAnime;
import pickup.PickEditor;
import pickup.PickEnhanceImage;
import editor.PickEvent;
import pickup.PickPassportMaker;
import pickup.PickRemoveBackground;
import pickup.PickRemoveObject;
import pickup.PickRemoveText;
import pickup.PickRemoveWire;
import pickup.PickRestoration;
import pickup.PickRestyle;
import pickup.PickSkyWizard;
import editor.ProcessPickEditorImageDone;
import share.SharedImageAction;
import app.lambdas.SwitchedLambda;
import app.remove.listeners.SnackBar;
import app.remove.listeners.ToastBuilder;
import app.remove.listeners.ToastType;
import com.google.firebase.analytics.AnalyticsKt;
import com.google.firebase.Firebase;
import app.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

import ixvelio.app.remove.R;
import ixvelio.app.remove.data.SaveImageResult;
import ixvelio.app.remove.data.VersionConfig;
import ixvelio.app.remove.screen.anime.result.AnimeResultActivity;
import ixvelio.app.remove.screen.editor.RemoveObjectActivity;
import ixvelio.app.remove.screen.enhance.EnhanceImageActivity;
import ixvelio.app.remove.screen.home.HomeComposeActivity;
import ixvelio.app.remove.screen.photoeditor.EditorActivity;
import ixvelio.app.remove.screen.picker.ImagePickerActivity;
import ixvelio.app.remove.screen.profilephoto.ProfilePhotoActivity;
import ixvelio.app.remove.screen.removebg.RemoveBackgroundActivity;
import ixvelio.app.remove.screen.restore.RestorationActivity;
import ixvelio.app.remove.screen.restyle.RestyleActivity;
import ixvelio.app.remove.screen.skywizard.SkyWizardActivity;
import ixvelio.app.remove.screen.video.enhance.VideoEnhancerEditorActivity;
import ixvelio.app.remove.screen.video.picker.VideoPickerActivity;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import com.google.firebase.Firebase;
import com.google.firebase.analytics.AnalyticsKt;

/**
 * Subclasses override the empty hooks (onReady, onInitialized, handleError,
 * handleMessageErrorAction and others). The instanceof checks throughout this class choose
 * behaviour and analytics keys for each concrete tool screen.
 */
public abstract class BaseToolActivity extends BaseActivity {

    public static final int DEFAULT_VALUE = 0;

    /**
     * Holds the most recently shown loading dialog. The same instance is also pushed onto
     * dialogStack, so both dismissLoadingDialog and dismissAllDialogs can close it.
     */
    public LoadingDialogFragment loadingDialog;
    /**
     * Each of these fields holds the last instance of its dialog kind. They are replaced on every
     * show and are not cleared when the dialog closes, so they may point at a dialog that was
     * already dismissed.
     */
    public SaveFinishDialog saveResultDialog;
    public NetworkErrorDialog networkDialog;
    public TextDialogFragment confirmDialog;

    /**
     * Built on the first getToolHelper call. NONE mode takes no lock, so the first access should
     * happen on the main thread, as it does from onResume and processTool.
     */
    public final Lazy toolHelperLazy = LazyKt.lazy(
            LazyThreadSafetyMode.NONE,
            new ToolHelperInitializer(this, 0)
    );

    /**
     * Built on the first getAdsViewModel call. SYNCHRONIZED mode makes the first initialisation
     * run once even if several threads ask for it at the same time.
     */
    public final Lazy adsViewModelLazy = LazyKt.lazy(
            LazyThreadSafetyMode.SYNCHRONIZED,
            new SheetBindingFactory(this, 5)
    );

    /**
     * Set to true by finishWithResult when a picker is launched, and set to false when the
     * saved-image popup appears. Every switchTo method does nothing while it is false.
     */
    public boolean isPickerActive;
    /**
     * Read from the ARG_IS_SAMPLE_IMAGE extra in onCreate. openFeature passes it on to the next
     * tool screen.
     */
    public boolean isSampleImage;
    /**
     * Dialogs shown through this class's show methods, in the order they were shown.
     * dismissAllDialogs empties it. The action sheets from showErrorDialog, handleErrorState and
     * the update prompts in onCreate are never added, so they stay open when dismissAllDialogs
     * runs.
     */
    public final ArrayList dialogStack = new ArrayList();

    /**
     * One launcher per picker flow. Each one reopens ImagePickerActivity for its tool and reports
     * back through its own ImagePickCallback.
     */
    public final ActivityResultLauncher removeObjectLauncher;
    public final ActivityResultLauncher enhanceImageLauncher;
    public final ActivityResultLauncher editorLauncher;
    public final ActivityResultLauncher animeLauncher;
    public final ActivityResultLauncher removeBackgroundLauncher;
    public final ActivityResultLauncher skyWizardLauncher;

    /**
     * AndroidX only accepts registerForActivityResult before the activity reaches STARTED. Doing
     * the registration in the constructor meets that rule for every subclass.
     */
    public BaseToolActivity() {

        // Each ImagePickCallback gets this activity and a different integer, which is how the
        // callbacks of the separate launchers are told apart.
        removeObjectLauncher = registerForActivityResult(
                new StartActivityForResult(),
                new ImagePickCallback(this, 0)
        );
        // Throws NullPointerException if registration returned null. The same guard follows each
        // registration below.
        Intrinsics.checkNotNullExpressionValue(removeObjectLauncher, "registerForActivityResult(...)");

        enhanceImageLauncher = registerForActivityResult(
                new StartActivityForResult(),
                new ImagePickCallback(this, 1)
        );
        Intrinsics.checkNotNullExpressionValue(enhanceImageLauncher, "registerForActivityResult(...)");

        editorLauncher = registerForActivityResult(
                new StartActivityForResult(),
                new ImagePickCallback(this, 2)
        );
        Intrinsics.checkNotNullExpressionValue(editorLauncher, "registerForActivityResult(...)");

        animeLauncher = registerForActivityResult(
                new StartActivityForResult(),
                new ImagePickCallback(this, 3)
        );
        Intrinsics.checkNotNullExpressionValue(animeLauncher, "registerForActivityResult(...)");

        removeBackgroundLauncher = registerForActivityResult(
                new StartActivityForResult(),
                new ImagePickCallback(this, 4)
        );
        Intrinsics.checkNotNullExpressionValue(removeBackgroundLauncher, "registerForActivityResult(...)");

        skyWizardLauncher = registerForActivityResult(
                new StartActivityForResult(),
                new ImagePickCallback(this, 5)
        );
        Intrinsics.checkNotNullExpressionValue(skyWizardLauncher, "registerForActivityResult(...)");

        Intrinsics.checkNotNullExpressionValue(registerForActivityResult(
                new StartActivityForResult(),
                new ImagePickCallback(this, 6)
        ), "registerForActivityResult(...)");

        // Registered the same way as the other launchers. openVideoEnhancer is what uses it.
        videoEnhancerLauncher = registerForActivityResult(
                new StartActivityForResult(),
                new ImagePickCallback(this, 7)
        );
        Intrinsics.checkNotNullExpressionValue(videoEnhancerLauncher, "registerForActivityResult(...)");
    }

    /**
     * The field is declared after the constructor, but Java assigns it in the constructor like the
     * other final launchers.
     */
    public final ActivityResultLauncher videoEnhancerLauncher;

    // Bits of flags select the default value of the matching argument.
    public static void showConfirmDialogDefault(BaseToolActivity activity, String title, String positiveText, String okText, Function0 onPositiveClick, Function0 onNegativeClick, int flags) {
        // Bit 1 replaces title with an empty string.
        if ((flags & 1) != 0) {
            title = "";
        }
        String cancelText;
        // Bit 4 makes cancelText the localized common_cancel string; without that bit it stays
        // null.
        if ((flags & 4) != 0) {
            cancelText = activity.getString(R.string.common_cancel);
            Intrinsics.checkNotNullExpressionValue(cancelText, "getString(...)");
        } else {
            cancelText = null;
        }
        // Bit 8 sets okText to the literal "OK". Bit 32 below clears onNegativeClick. Bits 2 and
        // 16 are not checked, so positiveText and onPositiveClick are always used as passed.
        if ((flags & 8) != 0) {
            okText = "OK";
        }
        if ((flags & 32) != 0) {
            onNegativeClick = null;
        }
        // Hands the resolved values to the instance method, which builds and shows a
        // TextDialogFragment.
        activity.showConfirmDialog(title, positiveText, cancelText, okText, onPositiveClick, onNegativeClick);
    }

    /**
     * Empty title, so showLoadingTitles passes an empty list and the loading dialog gets no title
     * entries.
     */
    public static void showLoadingDefault(BaseToolActivity activity) {
        activity.showLoading("");
    }

    // Bits of flags select the default value of the matching argument.
    public static void showSavedImageDialog(BaseToolActivity activity, SaveImageResult saveImageResult, String sessionId, String imageId, Function2 onToolAction, Function0 onAddNewAction, int flags) {
        // For example, flags 62 (2+4+8+16+32), as used by showSavedImagePopup, nulls sessionId and
        // imageId, installs SaveResultHandler and HomeActionHandler(activity, 0), and also creates
        // the go-home handler.
        if ((flags & 2) != 0) {
            sessionId = null;
        }
        if ((flags & 4) != 0) {
            imageId = null;
        }
        if ((flags & 8) != 0) {
            onToolAction = new SaveResultHandler(activity);
        }
        // HomeActionHandler with index 0 becomes the "add new" action, and index 1 further down
        // becomes the go-home action. The integer is the only thing that differs between the two.
        if ((flags & 16) != 0) {
            onAddNewAction = new HomeActionHandler(activity, 0);
        }
        HomeActionHandler onGoHome;
        // onGoHome is set only when bit 32 is present; otherwise it stays null.
        if ((flags & 32) != 0) {
            onGoHome = new HomeActionHandler(activity, 1);
        } else {
            onGoHome = null;
        }

        // These checks run before the lifecycle guard, so invalid arguments throw even when the
        // popup would not be shown.
        Intrinsics.checkNotNullParameter(onToolAction, "onToolAction");
        Intrinsics.checkNotNullParameter(onAddNewAction, "onAddNewAction");
        Intrinsics.checkNotNullParameter(onGoHome, "onGoHome");

        // Returns without doing anything if the activity is below STARTED, so no vibration, no
        // analytics event and no dialog happen for a screen that is not visible.
        if (activity.getLifecycle().getCurrentState().compareTo(Lifecycle.State.STARTED) < 0) {
            return;
        }

        // Vibrates the device as feedback that the save finished.
        AppUtils.vibrate(activity);

        new Bundle();
        Bundle bundle = new Bundle();
        // Missing ids are logged as empty strings, so the analytics bundle always has both keys.
        bundle.putString("session_id", sessionId != null ? sessionId : "");
        bundle.putString("image_id", imageId != null ? imageId : "");
        AnalyticsKt.getAnalytics(Firebase.INSTANCE).logEvent("POPUP_SAVED_IMAGE_LAUNCH", bundle);

        // Clearing the flag makes switchTo methods ignore pick events until a new picker is
        // launched through finishWithResult.
        activity.isPickerActive = false;

        SaveFinishDialog dialog = new SaveFinishDialog();
        dialog.resultUri = saveImageResult != null ? saveImageResult.getSavedUri() : null;
        // The image size is decoded from the saved URI. When there is no save result, null is
        // passed to decodeImageSize.
        dialog.resultSize = ImageUtils.decodeImageSize(saveImageResult != null ? saveImageResult.getSavedUri() : null);

        // Chooses the tool keys offered as follow-up services. RemoveObjectActivity offers two
        // keys. Any subclass not listed, RestorationActivity included, gets "restyle". These keys
        // are the same strings that processTool switches on.
        if (activity instanceof RemoveObjectActivity) dialog.services = CollectionsKt.listOf(new String[]{"remove_object", "one_touch"});
        else if (activity instanceof EnhanceImageActivity) dialog.services = CollectionsKt.listOf("enhance_image");
        else if (activity instanceof AnimeResultActivity) dialog.services = CollectionsKt.listOf("anime");
        else if (activity instanceof RemoveBackgroundActivity) dialog.services = CollectionsKt.listOf("remove_background");
        else if (activity instanceof SkyWizardActivity) dialog.services = CollectionsKt.listOf("sky_wizard");
        else if (activity instanceof EditorActivity) dialog.services = CollectionsKt.listOf("editor");
        else if (activity instanceof ProfilePhotoActivity) dialog.services = CollectionsKt.listOf("passport_maker");
        else dialog.services = CollectionsKt.listOf("restyle");

        // The dialog is stored before show() so that saveResultDialog always refers to the popup
        // currently on screen.
        activity.saveResultDialog = dialog;
        dialog.show(activity.getSupportFragmentManager(), "");

        // The callbacks are attached after show(). show() only commits a fragment transaction,
        // which FragmentManager runs asynchronously.
        SaveFinishDialog shownDialog = activity.saveResultDialog;
        if (shownDialog != null) {
            Function2 toolAction = onToolAction;
            // When a service is picked, its key and the original save result are forwarded to
            // onToolAction.
            shownDialog.onServiceSelected = service -> { toolAction.invoke(saveImageResult, service.key); return kotlin.Unit.INSTANCE; };
        }
        if (shownDialog != null) {
            // SaveFinishAction gets the ids plus a handler and an index: 0 pairs it with the
            // add-new handler for close, and 1 pairs it with the go-home handler for home.
            shownDialog.onCloseAction = new SaveFinishAction(sessionId, imageId, onAddNewAction, 0);
        }
        if (shownDialog != null) {
            shownDialog.onHomeAction = new SaveFinishAction(sessionId, imageId, onGoHome, 1);
        }
        if (shownDialog != null) {
            // Share and cancel are wired to receive the same session and image ids as the other
            // buttons.
            shownDialog.onShareAction = new SharedImageAction(sessionId, imageId, activity, saveImageResult, 3);
        }
        if (shownDialog != null) {
            shownDialog.onCancelAction = new SwitchedLambda(sessionId, imageId, activity, 13);
        }

        // Adding the popup to dialogStack lets a later dismissAllDialogs, for example from
        // onToolState, close it.
        activity.dialogStack.add(shownDialog);
    }

    /**
     * Hook for background events: only a FatalError finishes the screen, and every other event is
     * ignored here.
     */
    public void onFatalError(BackgroundEvent errorState) {
        Intrinsics.checkNotNullParameter(errorState, "errorState");
        if (errorState instanceof FatalError) {
            finish();
        }
    }

    /**
     * Hook for non-fatal events; subclasses override it, and this version only checks the
     * argument.
     */
    public void onNonFatalError(BackgroundEvent errorState) {
        Intrinsics.checkNotNullParameter(errorState, "errorState");
    }

    /**
     * A finished editor-image process closes every tracked dialog, including any loading dialog.
     */
    public void onToolState(ProcessPickEditorImageDone state) {
        Intrinsics.checkNotNullParameter(state, "state");
        dismissAllDialogs();
    }

    /**
     * Maps each pick event singleton to its switchTo method. Events not listed here are ignored.
     */
    public void onPickupImageState(PickEvent pickupImageState) {
        Intrinsics.checkNotNullParameter(pickupImageState, "pickupImageState");

        // Matching uses equality against each singleton, so only the INSTANCE objects are ever
        // matched.
        if (Intrinsics.areEqual(pickupImageState, PickRemoveObject.INSTANCE)) {
            switchToRemoveObject();
        } else if (Intrinsics.areEqual(pickupImageState, PickRemoveText.INSTANCE)) {
            switchToRemoveText();
        } else if (Intrinsics.areEqual(pickupImageState, PickRemoveWire.INSTANCE)) {
            switchToRemoveWire();
        } else if (Intrinsics.areEqual(pickupImageState, PickEnhanceImage.INSTANCE)) {
            switchToEnhanceImage();
        } else if (Intrinsics.areEqual(pickupImageState, PickRestyle.INSTANCE)) {
            switchToRestyle();
        } else if (Intrinsics.areEqual(pickupImageState, PickAnime.INSTANCE)) {
            switchToAnime();
        } else if (Intrinsics.areEqual(pickupImageState, PickRemoveBackground.INSTANCE)) {
            switchToRemoveBackground();
        } else if (Intrinsics.areEqual(pickupImageState, PickSkyWizard.INSTANCE)) {
            switchToSkyWizard();
        } else if (Intrinsics.areEqual(pickupImageState, PickRestoration.INSTANCE)) {
            switchToRestoration();
        } else if (Intrinsics.areEqual(pickupImageState, PickEditor.INSTANCE)) {
            switchToEditor();
        } else if (Intrinsics.areEqual(pickupImageState, PickPassportMaker.INSTANCE)) {
            switchToNorviTra();
        }
    }

    /**
     * Closes each tracked dialog and empties the stack. Show methods call it first so that only
     * one tracked dialog is visible at a time.
     */
    public final void dismissAllDialogs() {
        ArrayList dialogs = this.dialogStack;
        for (DialogFragment dialog : (ArrayList<DialogFragment>) dialogs) {
            if (dialog != null) {
                // dismissAllowingStateLoss does not throw after onSaveInstanceState, so this stays
                // usable from late callbacks.
                dialog.dismissAllowingStateLoss();
            }
        }
        // The list is cleared after the loop ends, so the list is never changed while it is being
        // iterated.
        dialogs.clear();
    }

    /**
     * Closes only the loading dialog. Its entry stays in dialogStack until the next
     * dismissAllDialogs.
     */
    public void dismissLoadingDialog() {
        DialogFragment dialog = this.loadingDialog;
        if (dialog != null) {
            dialog.dismissAllowingStateLoss();
        }
    }

    /**
     * Starts collecting the subclass's flows on the main dispatcher inside lifecycleScope, so
     * collection is cancelled when the activity is destroyed. onCreate calls this once.
     */
    public void observeFlows() {
        LifecycleCoroutineScope scope = LifecycleOwnerKt.getLifecycleScope(this);
        CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
        MainCoroutineDispatcher dispatcher = Dispatchers.getMain();
        // The LifecycleCollector body receives this activity and runs as the coroutine.
        BuildersKt.launch(scope, dispatcher, CoroutineStart.DEFAULT, LifecycleCollectorKt.LifecycleCollector(this));
    }

    public void onInitialized() {
    }

    /**
     * Each switchTo method requires an active picker and that this screen is not already the
     * target. It then routes the service key and closes this screen unless it is home.
     */
    public void switchToAnime() {
        if (this.isPickerActive && !(this instanceof AnimeResultActivity)) {
            routeToFeature("anime");
            finishIfNotHome();
        }
    }

    public void switchToEditor() {
        if (this.isPickerActive && !(this instanceof EditorActivity)) {
            routeToFeature("editor");
            finishIfNotHome();
        }
    }

    public void switchToEnhanceImage() {
        if (this.isPickerActive && !(this instanceof EnhanceImageActivity)) {
            routeToFeature("enhance_image");
            finishIfNotHome();
        }
    }

    public void switchToNorviTra() {
        if (this.isPickerActive && !(this instanceof ProfilePhotoActivity)) {
            routeToFeature("passport_maker");
            finishIfNotHome();
        }
    }

    public void switchToRemoveBackground() {
        if (this.isPickerActive && !(this instanceof RemoveBackgroundActivity)) {
            routeToFeature("remove_background");
            finishIfNotHome();
        }
    }

    /**
     * The remove object, text and wire variants all target RemoveObjectActivity, so none of them
     * does anything from inside that screen. Unlike the other switchTo methods, they close every
     * tracked dialog before routing.
     */
    public void switchToRemoveObject() {
        if (this.isPickerActive && !(this instanceof RemoveObjectActivity)) {
            dismissAllDialogs();
            routeToFeature("remove_object");
            finishIfNotHome();
        }
    }

    public void switchToRemoveText() {
        if (this.isPickerActive && !(this instanceof RemoveObjectActivity)) {
            dismissAllDialogs();
            routeToFeature("remove_text");
            finishIfNotHome();
        }
    }

    public void switchToRemoveWire() {
        if (this.isPickerActive && !(this instanceof RemoveObjectActivity)) {
            dismissAllDialogs();
            routeToFeature("remove_wire");
            finishIfNotHome();
        }
    }

    /**
     * Restoration has no picker launcher in this class; it can only be reached through
     * routeToFeature and openFeature.
     */
    public void switchToRestoration() {
        if (this.isPickerActive && !(this instanceof RestorationActivity)) {
            routeToFeature("restoration");
            finishIfNotHome();
        }
    }

    public void switchToRestyle() {
        if (this.isPickerActive && !(this instanceof RestyleActivity)) {
            routeToFeature("restyle");
            finishIfNotHome();
        }
    }

    public void switchToSkyWizard() {
        if (this.isPickerActive && !(this instanceof SkyWizardActivity)) {
            routeToFeature("sky_wizard");
            finishIfNotHome();
        }
    }

    public void onPrepare() {

    }

    /**
     * Launches the image picker for the current tool, then ends this screen with a close result.
     * Subclasses use it for the "New" action.
     */
    public void finishWithResult() {
        // Set before launching so that the pick event coming back from the picker passes the
        // switchTo guards.
        this.isPickerActive = true;

        // RemoveObjectActivity builds its picker intent inline with the same extras as the open
        // methods below, using the remove-object launcher.
        if (this instanceof RemoveObjectActivity) {
            Intent pickerIntent = new Intent(this, ImagePickerActivity.class);
            pickerIntent.putExtra("FEATURE", "remove_object");
            pickerIntent.putExtra("SHOULD_SEND_RESULT", false);
            removeObjectLauncher.launch(pickerIntent);
        } else if (this instanceof EnhanceImageActivity) {
            openEnhanceImagePicker();
        } else if (this instanceof RemoveBackgroundActivity) {
            openRemoveBackgroundPicker();
        } else if (this instanceof SkyWizardActivity) {
            openSkyWizardPicker();
        } else if (this instanceof EditorActivity) {
            openEditorPicker();
        } else {
            // Any other screen type, AnimeResultActivity included, falls through to the restyle
            // picker.
            openRestylePicker();
        }

        // Result code -1 (Activity.RESULT_OK) with extra_close=true tells the calling screen that
        // this one closed on purpose.
        Intent result = new Intent();
        result.putExtra("extra_close", true);
        setResult(-1, result);
        finish();
    }

    /**
     * Hands a tool key to the next screen. How it does that depends on whether this screen was
     * opened with the picker already closed.
     */
    public final void routeToFeature(String service) {
        // If ARG_PICKER_IS_CLOSED was set (openFeature always sets it), there is no picker waiting
        // for a result. The target screen is started directly and this screen finishes unless it
        // is home.
        if (this.getIntent().getBooleanExtra("ARG_PICKER_IS_CLOSED", false)) {
            openFeature(service);
            finishIfNotHome();
            return;
        }

        // Otherwise the key goes back to the caller as EXTRA_NEW_SERVICE with RESULT_OK. This
        // branch does not finish the screen itself; the switchTo method that called it does.
        Intent result = new Intent();
        result.putExtra("EXTRA_NEW_SERVICE", service);
        this.setResult(-1, result);
    }

    public void onReady() {
    }

    /**
     * Skipped below STARTED. Otherwise it closes the tracked dialogs and shows a
     * NetworkErrorDialog of the API type, which is then tracked in dialogStack.
     */
    public final void showApiErrorDialog() {
        if (this.getLifecycle().getCurrentState().compareTo(Lifecycle.State.STARTED) < 0) {
            return;
        }
        dismissAllDialogs();
        ErrorType errorType = ErrorType.API;
        NetworkErrorDialog dialog = new NetworkErrorDialog();
        dialog.errorType = errorType;
        this.networkDialog = dialog;
        dialog.show(this.getSupportFragmentManager(), "");
        this.dialogStack.add(this.networkDialog);
    }

    /**
     * Shows a warning snackbar saying an ad was not watched to the end. The launch, auto-dismiss
     * and tap-close analytics events are attached to the builder.
     */
    public final void showWatchAdsToast() {
        ToastBuilder toastBuilder = new ToastBuilder();
        toastBuilder.type = ToastType.WARNING;

        String message = this.getString(R.string.toast_not_watch_ads);
        Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
        toastBuilder.message = message;

        toastBuilder.icon = R.drawable.ic_warning;
        toastBuilder.launchEvent = new AnalyticsEvent("TOAST_WATCH_ENTIRED_AD_LAUNCH");
        toastBuilder.autoDismissEvent = new AnalyticsEvent("TOAST_WATCH_ENTIRED_AD_AUTO_DISMISS");
        toastBuilder.tapCloseEvent = new AnalyticsEvent("TOAST_WATCH_ENTIRED_AD_TAP_CLOSE");

        // SnackBar is built from the builder and shown against this activity.
        SnackBar.show(new SnackBar(toastBuilder), this);
    }

    /**
     * Builds a text dialog from the given strings and callbacks, shows it and tracks it. Unlike
     * most show methods, it neither checks the lifecycle state nor closes the dialogs already
     * open.
     */
    public final void showConfirmDialog(String title, String positiveText, String cancelText, String okText, Function0 onPositiveClick, Function0 onNegativeClick) {
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(cancelText, "cancelText");
        Intrinsics.checkNotNullParameter(okText, "okText");

        TextDialogFragment dialog = new TextDialogFragment();
        dialog.titleText = title;
        dialog.positiveText = positiveText;
        dialog.negativeText = cancelText;
        // The argument named okText goes into the dialog's message field, and cancelText becomes
        // the negative label.
        dialog.messageText = okText;
        dialog.onPositiveClick = onPositiveClick;
        dialog.onNegativeClick = onNegativeClick;

        this.confirmDialog = dialog;
        dialog.show(this.getSupportFragmentManager(), "");
        // The stored instance is pushed, so a later dismissAllDialogs closes this dialog.
        this.dialogStack.add(this.confirmDialog);
    }

    /**
     * Builds a non-cancellable action sheet for one of three error kinds. A null message is
     * replaced by that kind's default body text. The sheet is not added to dialogStack.
     */
    public void showErrorDialog(ErrorKind errorType, String message, Function1 callback) {
        Intrinsics.checkNotNullParameter(errorType, "errorType");

        int titleRes, positiveButtonText, iconRes, negativeButtonText;

        // The branch is chosen by enum position. Positions 0 and 1 get retry and OK buttons;
        // position 2 gets an OK button and a negative button labelled with the empty string
        // resource.
        int ordinal = errorType.ordinal();
        if (ordinal == 0) {
            titleRes = R.string.popup_error_no_connection_title;
            if (message == null) {
                message = this.getString(R.string.popup_error_no_connection_body);
                Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
            }
            positiveButtonText = R.string.common_retry;
            iconRes = R.drawable.ic_connection_lost;
            negativeButtonText = R.string.common_ok;
        } else if (ordinal == 1) {
            titleRes = R.string.popup_error_unknown_title;
            if (message == null) {
                message = this.getString(R.string.popup_error_unknown_body);
                Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
            }
            positiveButtonText = R.string.common_retry;
            iconRes = R.drawable.ic_connectivity_error;
            negativeButtonText = R.string.common_ok;
        } else if (ordinal == 2) {
            titleRes = R.string.popup_error_timeout_title;
            if (message == null) {
                message = this.getString(R.string.popup_error_timeout_body);
                Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
            }
            positiveButtonText = R.string.common_ok;
            iconRes = R.drawable.ic_server_outage;
            negativeButtonText = R.string.empty;
        } else {
            // An ErrorKind with a position above 2 throws, so adding a constant requires a new
            // branch here.
            throw new NoWhenBranchMatchedException();
        }

        // Every branch has replaced a null message by this point, so this check can only fail if
        // getString returned null.
        Intrinsics.checkNotNullParameter(message, "message");
        String title = this.getString(titleRes);
        Intrinsics.checkNotNullExpressionValue(title, "getString(...)");
        // The positive action receives the button label, the error kind and the caller's callback,
        // which may be null (see the static showErrorDialog).
        ErrorPositiveAction positiveAction = new ErrorPositiveAction(this, positiveButtonText, errorType, callback);
        NegativeButtonAction negativeAction = new NegativeButtonAction(this, negativeButtonText);
        Integer icon = iconRes;

        ActionSheetDialog actionSheet = new ActionSheetDialog();
        actionSheet.setTitle(title);
        actionSheet.message = message;
        actionSheet.setTitle(title);
        actionSheet.positiveAction = positiveAction;
        actionSheet.negativeAction = negativeAction;
        // Not cancellable, so the sheet can only be closed through its buttons.
        actionSheet.setCancelable(false);
        actionSheet.icon = icon;
        actionSheet.gravity = 17;
        actionSheet.dismissAction = null;
        actionSheet.show(getSupportFragmentManager(), null);
    }

    /**
     * Each open...Picker method starts ImagePickerActivity with a FEATURE key and
     * SHOULD_SEND_RESULT=false, and launches it on its own launcher so the matching
     * ImagePickCallback receives the result.
     */
    public final void openAnimePicker() {
        Intent intent = new Intent(this, ImagePickerActivity.class);
        intent.putExtra("FEATURE", "anime");
        intent.putExtra("SHOULD_SEND_RESULT", false);
        animeLauncher.launch(intent);
    }

    public final void openEditorPicker() {
        Intent intent = new Intent(this, ImagePickerActivity.class);
        intent.putExtra("FEATURE", "editor");
        intent.putExtra("SHOULD_SEND_RESULT", false);
        editorLauncher.launch(intent);
    }

    public final void openEnhanceImagePicker() {

        Intent intent = new Intent(this, ImagePickerActivity.class);
        intent.putExtra("FEATURE", "enhance_image");
        intent.putExtra("SHOULD_SEND_RESULT", false);
        enhanceImageLauncher.launch(intent);

    }

    public final void openRemoveBackgroundPicker() {
        Intent intent = new Intent(this, ImagePickerActivity.class);
        intent.putExtra("FEATURE", "remove_background");
        intent.putExtra("SHOULD_SEND_RESULT", false);
        removeBackgroundLauncher.launch(intent);
    }

    /**
     * The restyle picker is launched on editorLauncher, so its result arrives at the editor's
     * callback (index 2).
     */
    public final void openRestylePicker() {
        Intent intent = new Intent(this, ImagePickerActivity.class);
        intent.putExtra("FEATURE", "restyle");
        intent.putExtra("SHOULD_SEND_RESULT", false);
        editorLauncher.launch(intent);
    }


    public final void openSkyWizardPicker() {

        Intent intent = new Intent(this, ImagePickerActivity.class);
        intent.putExtra("FEATURE", "sky_wizard");
        intent.putExtra("SHOULD_SEND_RESULT", false);
        skyWizardLauncher.launch(intent);

    }

    /**
     * Same flow as showApiErrorDialog, but the NetworkErrorDialog is given the INTERNET type.
     */
    public final void showInternetErrorDialog() {
        if (this.getLifecycle().getCurrentState().compareTo(Lifecycle.State.STARTED) < 0) {
            return;
        }

        dismissAllDialogs();

        ErrorType errorType = ErrorType.INTERNET;
        NetworkErrorDialog dialog = new NetworkErrorDialog();
        dialog.errorType = errorType;
        networkDialog = dialog;
        dialog.show(getSupportFragmentManager(), "");

        dialogStack.add(networkDialog);
    }

    /**
     * Shows a loading dialog only when the activity is at least STARTED; an empty title produces a
     * dialog with no titles.
     */
    public final void showLoading(String withTitle) {
        Intrinsics.checkNotNullParameter(withTitle, "withTitle");

        // isAtLeast(STARTED) is the same test as compareTo(STARTED) >= 0 used by the other guards.
        if (!this.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
            return;
        }

        showLoadingTitles(withTitle);
    }

    /**
     * Variant that sets a single title through a setter rather than through arguments, and that
     * controls whether the user can dismiss it.
     */
    public void showLoadingDialog(String withTitle, boolean cancelable) {
        Intrinsics.checkNotNullParameter(withTitle, "withTitle");

        if (this.getLifecycle().getCurrentState().compareTo(Lifecycle.State.STARTED) < 0) {
            return;
        }

        // Closes the tracked dialogs first so that only the new loading dialog is showing.
        this.dismissAllDialogs();

        LoadingDialogFragment.Companion.getClass();
        LoadingDialogFragment dialog = new LoadingDialogFragment();
        dialog.setDialogTitle(withTitle);
        // cancelable is forwarded to setCanDismiss.
        dialog.setCanDismiss(cancelable);

        this.loadingDialog = dialog;
        dialog.show(getSupportFragmentManager(), "LoadingDialogFragment");

        this.dialogStack.add(this.loadingDialog);
    }

    /**
     * Wraps a title into a list: "Saving" becomes ["Saving"], and "" becomes the empty list.
     */
    public final void showLoadingTitles(String withTitle) {
        Intrinsics.checkNotNullParameter(withTitle, "withTitle");

        List titles;
        if (withTitle.length() > 0) {
            titles = CollectionsKt.listOf(withTitle);
        } else {
            titles = EmptyList.INSTANCE;
        }

        showLoadingDialogWithList(titles);
    }

    /**
     * Has no lifecycle guard of its own; showLoading is the caller that checks the state.
     */
    public final void showLoadingDialogWithList(List list) {
        dismissAllDialogs();

        LoadingDialogFragment.Companion.getClass();
        LoadingDialogFragment dialog = new LoadingDialogFragment();

        Bundle args = new Bundle();
        // The titles are copied into a new ArrayList because Bundle.putStringArrayList requires
        // that type. They are stored under "dialog_title".
        args.putStringArrayList("dialog_title", new ArrayList(list));
        dialog.setArguments(args);

        loadingDialog = dialog;
        dialog.show(getSupportFragmentManager(), "LoadingDialogFragment");

        dialogStack.add(loadingDialog);
    }

    /**
     * The order of steps here matters. The coroutines and observeFlows start first, then the
     * intent flag is read, then the version check runs, and only after that do onReady and
     * onInitialized run, each followed by its watermark coroutine.
     */
    @Override
    public void onCreate(Bundle state) {
        super.onCreate(state);

        LifecycleCoroutineScope scope = LifecycleOwnerKt.getLifecycleScope(this);
        CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
        MainCoroutineDispatcher dispatcher = Dispatchers.getMain();
        // Both jobs are launched on Dispatchers.Main, which queues their start on the main thread;
        // they do not run inside this call.
        BuildersKt.launch(scope, dispatcher, CoroutineStart.DEFAULT, (s, cont) -> new DelayedCleanupJob(this).run(cont));

        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), dispatcher, CoroutineStart.DEFAULT, (s, cont) -> LifecycleLaunchCoroutineKt.lifecycleLaunchCoroutine(this, cont));

        // Flow collection starts here so that it is in place before the subclass hooks below run.
        observeFlows();
        Intent intent = getIntent();
        // A missing intent or missing extra both give false.
        isSampleImage = AppUtils.orFalse(intent != null ? Boolean.valueOf(intent.getBooleanExtra("ARG_IS_SAMPLE_IMAGE", false)) : null);

        AppConfig appConfig = AppConfig.INSTANCE;
        // A null version config means no update prompt; DelayedResetJob runs instead.
        VersionConfig config = AppConfig.getVersionConfig();
        if (config != null) {
            VersionConfig forceUpdateConfig = AppConfig.getVersionConfig();
            // Force update has priority over new update. The force-update sheet is not cancellable
            // and has no negative button, so the update button is its only action.
            if (AppUtils.orFalse(forceUpdateConfig != null ? Boolean.valueOf(forceUpdateConfig.isForceUpdate()) : null)) {
                String title = config.getTitle();
                String message = config.getMessage();
                String url = config.getUrl();
                if (title == null) {
                    title = getString(R.string.popup_force_update_title);
                    Intrinsics.checkNotNullExpressionValue(title, "getString(...)");
                }
                if (message == null) {
                    message = getString(R.string.popup_force_update_body);
                    Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
                }
                UpdateDialogButton updateButton = new UpdateDialogButton(this, url, 0);
                ActionSheetDialog actionSheet = new ActionSheetDialog();
                actionSheet.title = title;
                actionSheet.message = message;
                actionSheet.title = title;
                actionSheet.positiveAction = updateButton;
                actionSheet.negativeAction = null;
                // Not cancellable, so back press and outside taps do not close the force-update
                // sheet.
                actionSheet.setCancelable(false);
                actionSheet.icon = null;
                actionSheet.gravity = 8388611;
                actionSheet.dismissAction = null;
                actionSheet.show(getSupportFragmentManager(), (String) null);
            } else {
                VersionConfig newUpdateConfig = AppConfig.getVersionConfig();
                // The optional update prompt appears only on HomeComposeActivity, so the other
                // tool screens do not repeat it.
                if (AppUtils.orFalse(newUpdateConfig != null ? Boolean.valueOf(newUpdateConfig.isNewUpdate()) : null)
                        && this instanceof HomeComposeActivity) {
                    String title = config.getTitle();
                    CharSequence message = config.getMessage();
                    String url = config.getUrl();
                    if (title == null) {
                        title = getString(R.string.popup_update_available_title);
                        Intrinsics.checkNotNullExpressionValue(title, "getString(...)");
                    }
                    if (message == null) {
                        String latestAppVersion = AppConfig.getAppSettings().getLatestAppVersion();
                        // With no message from the config, the update body string is formatted
                        // with the latest version, or with an empty string if that is unknown, and
                        // parsed as HTML.
                        message = HtmlCompat.fromHtml(getString(R.string.popup_update_available_body, new Object[]{latestAppVersion == null ? "" : latestAppVersion}), 63);
                        Intrinsics.checkNotNullExpressionValue(message, "fromHtml(...)");
                    }
                    UpdateDialogButton updateButton = new UpdateDialogButton(this, url, 1);
                    DialogButton negativeButton = new DialogButton(this, 0);
                    SharingPromptAction cancelAction = new SharingPromptAction(this, 1);
                    ActionSheetDialog actionSheet = new ActionSheetDialog();
                    actionSheet.title = title;
                    actionSheet.message = message;
                    actionSheet.title = title;
                    actionSheet.positiveAction = updateButton;
                    actionSheet.negativeAction = negativeButton;
                    // This sheet is cancellable. Its dismiss action is SharingPromptAction with
                    // index 1, and UpdateDialogButton with index 1 is its update button.
                    actionSheet.setCancelable(true);
                    actionSheet.icon = null;
                    actionSheet.gravity = 8388611;
                    actionSheet.dismissAction = cancelAction;
                    actionSheet.show(getSupportFragmentManager(), (String) null);
                } else {
                    Lifecycle lifecycle = getLifecycle();
                    Intrinsics.checkNotNullExpressionValue(lifecycle, "<get-lifecycle>(...)");
                    // When no update prompt is shown, RefreshJob runs on the coroutine scope of
                    // the lifecycle.
                    BuildersKt.launch(LifecycleKt.getCoroutineScope(lifecycle), dispatcher, CoroutineStart.DEFAULT, (s, cont) -> new RefreshJob(this).run(cont));
                }
            }
        } else {
            Lifecycle lifecycle = getLifecycle();
            Intrinsics.checkNotNullExpressionValue(lifecycle, "<get-lifecycle>(...)");
            BuildersKt.launch(LifecycleKt.getCoroutineScope(lifecycle), dispatcher, CoroutineStart.DEFAULT, (s, cont) -> new DelayedResetJob(this).run(cont));
        }
        // onReady runs after the update check has started, and before onInitialized.
        this.onReady();
        // These launches pass EmptyCoroutineContext, so they use lifecycleScope's own dispatcher;
        // the watermark setup is started before the watermark collection.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (s, cont) -> WatermarkSetupCoroutineKt.watermarkSetupCoroutine(this, cont));
        this.onInitialized();
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (s, cont) -> WatermarkFlowCollectCoroutineKt.watermarkFlowCollectCoroutine(this, cont));
    }

    /**
     * Refreshes the watermark each time the screen resumes, but only on layouts that contain the
     * watermark container.
     */
    @Override
    public void onResume() {
        super.onResume();

        // Screens without watermark_container skip this step, and for them the tool helper is not
        // created here.
        if (findViewById(R.id.watermark_container) != null) {
            getToolHelper().refreshWatermark();
        }
    }

    /**
     * Opens the system share chooser for one image URI. A null URI does nothing.
     */
    public final void shareImage(Uri uri) {
        if (uri == null) {
            return;
        }

        Intent shareIntent = new Intent();
        shareIntent.setAction("android.intent.action.SEND");
        shareIntent.putExtra("android.intent.extra.STREAM", uri);
        shareIntent.setType("image/*");

        // A null chooser title lets the system use its default label.
        Intent chooser = Intent.createChooser(shareIntent, null);
        startActivity(chooser);
    }

    /**
     * Opens the video picker and passes it the editor intent as NEXT_INTENT, with service
     * "enhance_video". The result comes back through videoEnhancerLauncher.
     */
    public void openVideoEnhancer() {

        Intent intent = new Intent(this, VideoEnhancerEditorActivity.class);
        Intent intent2 = new Intent(this, VideoPickerActivity.class).putExtra(
                "service",
                "enhance_video"
        ).putExtra("NEXT_INTENT", intent);
        Intrinsics.checkNotNullExpressionValue(intent2, "putExtra(...)");
        videoEnhancerLauncher.launch(intent2);
    }

    /**
     * Starts the screen for a tool key. Every branch except anime passes isSampleImage and
     * ARG_PICKER_IS_CLOSED=true, so the new screen's routeToFeature takes the direct-start path.
     * An unknown key starts nothing.
     */
    public final void openFeature(String service) {
        Intrinsics.checkNotNullParameter(service, "service");

        switch (service) {
            case "passport_maker":
                Intent passportIntent = new Intent(this, ProfilePhotoActivity.class);
                passportIntent.putExtra("ARG_IS_SAMPLE_IMAGE", this.isSampleImage);
                passportIntent.putExtra("ARG_PICKER_IS_CLOSED", true);
                startActivity(passportIntent);
                break;
            case "editor":
                Intent editorIntent = new Intent(this, EditorActivity.class);
                editorIntent.putExtra("ARG_IS_SAMPLE_IMAGE", this.isSampleImage);
                editorIntent.putExtra("ARG_PICKER_IS_CLOSED", true);
                startActivity(editorIntent);
                break;
            case "enhance_image":
                Intent enhanceIntent = new Intent(this, EnhanceImageActivity.class);
                enhanceIntent.putExtra("ARG_IS_SAMPLE_IMAGE", this.isSampleImage);
                enhanceIntent.putExtra("ARG_PICKER_IS_CLOSED", true);
                startActivity(enhanceIntent);
                break;
            // remove_text, remove_wire and remove_object all start RemoveObjectActivity with the
            // same two extras.
            case "remove_text":
                Intent removeTextIntent = new Intent(this, RemoveObjectActivity.class);
                removeTextIntent.putExtra("ARG_IS_SAMPLE_IMAGE", this.isSampleImage);
                removeTextIntent.putExtra("ARG_PICKER_IS_CLOSED", true);
                startActivity(removeTextIntent);
                break;
            case "remove_wire":
                Intent removeWireIntent = new Intent(this, RemoveObjectActivity.class);
                removeWireIntent.putExtra("ARG_IS_SAMPLE_IMAGE", this.isSampleImage);
                removeWireIntent.putExtra("ARG_PICKER_IS_CLOSED", true);
                startActivity(removeWireIntent);
                break;
            // Anime uses the intent built by AppContext and adds none of the extras the other
            // branches set.
            case "anime":
                Intent animeIntent = AppContext.createAnimeIntent(this);
                startActivity(animeIntent);
                break;
            case "remove_background":
                Intent removeBgIntent = new Intent(this, RemoveBackgroundActivity.class);
                removeBgIntent.putExtra("ARG_IS_SAMPLE_IMAGE", this.isSampleImage);
                removeBgIntent.putExtra("ARG_PICKER_IS_CLOSED", true);
                startActivity(removeBgIntent);
                break;
            case "restoration":
                Intent restoreIntent = new Intent(this, RestorationActivity.class);
                restoreIntent.putExtra("ARG_IS_SAMPLE_IMAGE", this.isSampleImage);
                restoreIntent.putExtra("ARG_PICKER_IS_CLOSED", true);
                startActivity(restoreIntent);
                break;
            case "restyle":

                Intent restyleIntent = new Intent(this, RestyleActivity.class);
                restyleIntent.putExtra("ARG_IS_SAMPLE_IMAGE", this.isSampleImage);
                restyleIntent.putExtra("ARG_PICKER_IS_CLOSED", true);
                startActivity(
                        restyleIntent
                );
                break;

            case "sky_wizard":


                Intent skyWizardIntent = new Intent(this, SkyWizardActivity.class);
                skyWizardIntent.putExtra("ARG_IS_SAMPLE_IMAGE", this.isSampleImage);
                skyWizardIntent.putExtra("ARG_PICKER_IS_CLOSED", true);
                startActivity(
                        skyWizardIntent

                );


                break;

            case "remove_object":
                Intent removeObjectIntent = new Intent(this, RemoveObjectActivity.class);
                removeObjectIntent.putExtra("ARG_IS_SAMPLE_IMAGE", this.isSampleImage);
                removeObjectIntent.putExtra("ARG_PICKER_IS_CLOSED", true);
                startActivity(removeObjectIntent);
                break;
        }
    }

    /**
     * Runs the watermark coroutine with the view and bitmap inside lifecycleScope, so it is
     * cancelled if the activity is destroyed first.
     */
    public final void saveBitmapFromView(View view, Bitmap bitmap) {
        Intrinsics.checkNotNullParameter(bitmap, "bitmap");
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (s, cont) -> DelayedWatermarkApplyKt.runDelayedWatermarkApply(this, view, bitmap, cont));
    }

    /**
     * Same as saveBitmapFromView but takes a URI; the coroutine receives the URI before the view.
     */
    public final void saveUriFromView(View view, Uri uri) {
        Intrinsics.checkNotNullParameter(uri, "uri");
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (s, cont) -> LoadWatermarkTaskKt.runLoadWatermarkTask(this, uri, view, cont));
    }

    /**
     * The home screen stays on the back stack when a tool is opened from it, while tool screens
     * replace themselves.
     */
    public final void finishIfNotHome() {
        if (!(this instanceof HomeComposeActivity)) {
            finish();
        }
    }

    /**
     * The first call builds the ads view model through the lazy delegate, and later calls return
     * that same instance.
     */
    public final AdsViewModel getAdsViewModel() {
        return (AdsViewModel) this.adsViewModelLazy.getValue();
    }

    /**
     * Overridable accessor for the lazily built helper that processTool, onResume and the
     * watermark flow use.
     */
    public SubscriptionViewModel getToolHelper() {
        return (SubscriptionViewModel) this.toolHelperLazy.getValue();
    }

    /**
     * Turns a background event into UI. ErrorInfo gives a retryable error dialog, ResourceError
     * gives a sheet built from resource ids, DismissState closes the tracked dialogs, and any
     * other event is ignored.
     */
    public final void handleErrorState(BackgroundEvent errorState) {
        Intrinsics.checkNotNullParameter(errorState, "errorState");

        // The tracked dialogs are closed before the error dialog appears. The new dialog is not
        // tracked, so a later dismissAllDialogs does not close it.
        if (errorState instanceof ErrorInfo) {
            dismissAllDialogs();
            ErrorInfo errorInfo = (ErrorInfo) errorState;
            ErrorKind errorType = errorInfo.errorType;
            String message = errorInfo.message;

            // The positive callback dismisses the dialog it is given, if there is one, then passes
            // the error's action to handleError so that a subclass can retry.
            Function1 action = dialog -> { if (dialog != null) ((android.app.Dialog) dialog).dismiss(); handleError(errorInfo.action); return kotlin.Unit.INSTANCE; };
            showErrorDialog(errorType, message, action);

        } else if (errorState instanceof ResourceError) {
            // Title and message come from optional resource ids. A missing id gives an empty
            // string rather than a null.
            dismissAllDialogs();
            ResourceError resourceError = (ResourceError) errorState;

            ErrorStateHandler positiveHandler = new ErrorStateHandler(this, 0);
            ErrorStateHandler negativeHandler = new ErrorStateHandler(this, 1);

            // The ids are read as Number and converted with intValue before the lookup.
            Number titleRes = resourceError.getTitleRes();

            String titleText;
            if (titleRes != null) titleText = this.getString(titleRes.intValue());
            else titleText = null;

            if (titleText == null) {
                titleText = "";
            }

            Number messageRes = resourceError.getMessageRes();
            String messageText;
            if (messageRes != null) messageText = this.getString(messageRes.intValue());
            else messageText = null;
            if (messageText == null) messageText = "";

            // The positive button's callback is given the index-1 handler and the negative
            // button's callback the index-0 handler; these handlers lead to
            // handleMessageErrorAction and handleMessageErrorSubAction.
            ErrorActionCallback positiveAction = new ErrorActionCallback(resourceError, this, negativeHandler, 0);
            ErrorActionCallback negativeAction = new ErrorActionCallback(resourceError, this, positiveHandler, 1);

            Integer icon = resourceError.getIconRes();

            // The sheet has no dismiss action, so only its two buttons lead anywhere.
            ActionSheetDialog errorDialog = new ActionSheetDialog();
            errorDialog.title = titleText;
            errorDialog.message = messageText;
            errorDialog.title = titleText;
            errorDialog.positiveAction = positiveAction;
            errorDialog.negativeAction = negativeAction;
            // Not cancellable, so the user has to choose one of the two buttons.
            errorDialog.setCancelable(false);
            errorDialog.icon = icon;
            errorDialog.gravity = 80;
            errorDialog.dismissAction = null;
            errorDialog.show(this.getSupportFragmentManager(), null);


        } else if (Intrinsics.areEqual(errorState, DismissState.INSTANCE)) {
            // A DismissState event only closes the tracked dialogs.
            dismissAllDialogs();
        }
    }

    /**
     * Hook for error events; subclasses override it, and this version does nothing.
     */
    public void onEvent(ErrorEvent event) {

    }

    /**
     * Sends the URI to the tool helper method picked by the tool key. The keys are the ones listed
     * as services in showSavedImageDialog, and an unknown key does nothing.
     */
    public final void processTool(Uri uri, String tool) {
        Intrinsics.checkNotNullParameter(tool, "tool");

        // The uri is passed through without a null check.
        switch (tool) {
            case "passport_maker":
                getToolHelper().saveImage(uri);
                break;
            case "editor":
                getToolHelper().exportImage(uri);
                break;
            case "enhance_image":
                getToolHelper().shareImage(uri);
                break;
            case "anime":
                getToolHelper().importImage(uri);
                break;
            case "remove_background":
                getToolHelper().editImage(uri);
                break;
            case "restoration":
                getToolHelper().uploadImage(uri);
                break;
            case "restyle":
                getToolHelper().cropImage(uri);
                break;
            case "sky_wizard":
                getToolHelper().previewImage(uri);
                break;
            // remove_object and one_touch, the two keys offered by RemoveObjectActivity, go to the
            // same helper call.
            case "remove_object":
            case "one_touch":
                getToolHelper().removeBackground(uri);
                break;
        }
    }

    /** "New" on the saved-image popup: pick another image for this tool. */
    public void onSaveActionAddNew() {
        // finishWithResult launches this tool's picker and then closes the current screen with a
        // close result.
        finishWithResult();
    }

    /** The resource error sheet's main button; screens with an action for it override this. */
    public void handleMessageErrorAction(ResourceError state) {
    }

    /** The resource error sheet's second button; screens with an action for it override this. */
    public void handleMessageErrorSubAction(ResourceError state) {
    }

    /** The error dialog's retry; screens whose requests can be repeated override this. */
    public void handleError(error.EditorParams action) {
    }

    /**
     * Flags 62 keep only saveImageResult and use the default for every other argument: no ids, the
     * default tool handler, home as the add-new action, and the go-home handler.
     */
    public static void showSavedImagePopup(BaseToolActivity activity, SaveImageResult saveImageResult) {
        showSavedImageDialog(activity, saveImageResult, null, null, null, null, 62);
    }

    /**
     * Shows the API error kind with its default body text and no retry callback.
     */
    public static void showErrorDialog(BaseToolActivity activity) {
        activity.showErrorDialog(ErrorKind.API, null, null);
    }
}
