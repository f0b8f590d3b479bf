/*
 * Coroutine body that reacts to one EditorAction2 value by updating an EnhanceImageActivity.
 * Depending on the value it toggles the overlay and retry button, shows tutorial, error, loading
 * or saved-image dialogs, bumps saved-image counters, or clears the faces and reloads the image.
 * The action arrives through create into state. invoke makes a fresh instance per value and runs
 * invokeSuspend, which never suspends. Values are matched against EditorAction constants in a
 * fixed if-else order. actionTwelve, actionEleven and any unmatched value change nothing.
 */
package app.enhance;

import android.view.View;
import android.widget.TextView;

import java.util.List;

import app.base.BaseToolActivity;
import app.base.DialogButton;
import app.dialogs.ActionSheetDialog;
import app.util.AppUtils;
import androidx.core.content.ContextCompat;
import core.AppContext;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import editor.EditorAction;
import editor.EditorAction2;
import util.SnapEditPrefs;
import ixvelio.app.remove.R;
import ixvelio.app.remove.IxveLioApplication;
import ixvelio.app.remove.screen.enhance.EnhanceImageActivity;
import ixvelio.app.remove.screen.enhance.FacesController;

public final class EnhanceStateObserver extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Holds the action passed to create; invokeSuspend casts it to EditorAction2.
     */
    public Object state;
    public final EnhanceImageActivity activity;

    public EnhanceStateObserver(EnhanceImageActivity enhanceImageActivity, Continuation continuation2) {
        super(2, continuation2);
        this.activity = enhanceImageActivity;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation2) {
        EnhanceStateObserver enhanceStateObserver = new EnhanceStateObserver(this.activity, continuation2);
        enhanceStateObserver.state = obj;
        return enhanceStateObserver;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each incoming action gets its own instance, so separate invocations share no state
        // field.
        EnhanceStateObserver enhanceStateObserver = (EnhanceStateObserver) create((EditorAction2) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        enhanceStateObserver.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        EditorAction2 action2 = (EditorAction2) this.state;
        boolean f = Intrinsics.areEqual(action2, EditorAction.actionTwo);
        EnhanceImageActivity enhanceImageActivity = this.activity;
        // actionTwo shows blockView and hides btnRetry; View visibility 0 is VISIBLE and 8 is
        // GONE.
        if (f) {
            int i = EnhanceImageActivity.initMarker;
            View view = enhanceImageActivity.getBinding().blockView;
            Intrinsics.checkNotNullExpressionValue(view, "blockView");
            view.setVisibility(0);
            View view2 = enhanceImageActivity.getBinding().btnRetry;
            Intrinsics.checkNotNullExpressionValue(view2, "btnRetry");
            view2.setVisibility(8);
        } else if (Intrinsics.areEqual(action2, EditorAction.actionThree)) {
            int i2 = EnhanceImageActivity.initMarker;
            View view3 = enhanceImageActivity.getBinding().blockView;
            Intrinsics.checkNotNullExpressionValue(view3, "blockView");
            view3.setVisibility(8);
            AppUtils.vibrate(enhanceImageActivity);
            IxveLioApplication app2 = IxveLioApplication.instance;
            // Both preferences default to false, so a fresh install shows the tutorial; it is
            // skipped only when both flags are true.
            if (!SnapEditPrefs.getBooleanPref(AppContext.getApplication(), "SHOWN_ENHANCE_SLIDER_TUTORIAL", false) || !SnapEditPrefs.getBooleanPref(AppContext.getApplication(), "SHOWN_ENHANCE_MODELS_TUTORIAL", false)) {
                // The inflate listener is attached before inflate so it receives the inflation
                // callback. The stub is inflated only while no tutorial binding exists, since a
                // ViewStub can be inflated once.
                enhanceImageActivity.getBinding().tutorialStub.setOnInflateListener(new EnhanceTutorialInflater(enhanceImageActivity));
                if (enhanceImageActivity.getTutorialBinding() == null) {
                    enhanceImageActivity.getBinding().tutorialStub.inflate();
                }
            }
        } else if (Intrinsics.areEqual(action2, EditorAction.actionOne)) {
            // actionOne and, further down, actionNine both open the API error dialog; actionFive
            // opens the internet error dialog.
            enhanceImageActivity.showApiErrorDialog();
        } else if (Intrinsics.areEqual(action2, EditorAction.actionFive)) {
            enhanceImageActivity.showInternetErrorDialog();
        } else if (!Intrinsics.areEqual(action2, EditorAction.actionTwelve) && !Intrinsics.areEqual(action2, EditorAction.actionEleven)) {
            if (Intrinsics.areEqual(action2, EditorAction.actionTen)) {
                // actionTen shows the loading dialog with the saving-image message.
                String string = enhanceImageActivity.getString(R.string.popup_loading_save_image);
                Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                enhanceImageActivity.showLoading(string);
            } else if (Intrinsics.areEqual(action2, EditorAction.actionNine)) {
                enhanceImageActivity.showApiErrorDialog();
            } else if (Intrinsics.areEqual(action2, EditorAction.actionFour)) {
                // actionFour only dismisses the loading dialog.
                enhanceImageActivity.dismissLoadingDialog();
            } else if (Intrinsics.areEqual(action2, EditorAction.actionEight)) {
                // actionEight records a save. The general saved-image count rises only for
                // non-sample images, while the enhance-specific count always rises; for example, a
                // stored 4 becomes 5.
                if (!enhanceImageActivity.isSampleImage) {
                    SnapEditPrefs.saveImageCount(SnapEditPrefs.getSavedImageCount() + 1);
                }
                IxveLioApplication app3 = IxveLioApplication.instance;
                // putIntPref takes the value before the key.
                int i3 = SnapEditPrefs.getIntPref(AppContext.getApplication(), "SAVED_ENHANCE_IMAGE_COUNT") + 1;
                SnapEditPrefs.putIntPref(AppContext.getApplication(), i3, "SAVED_ENHANCE_IMAGE_COUNT");
                enhanceImageActivity.dismissLoadingDialog();
                // The loading dialog is dismissed before the saved-image dialog opens with the
                // view model's current save result.
                BaseToolActivity.showSavedImageDialog(enhanceImageActivity, enhanceImageActivity.getViewModel().getSaveResult(), "", "", null, null, 56);
            } else if (Intrinsics.areEqual(action2, EditorAction.actionSix)) {
                // actionSix greys every result label to ink400. It then shows a centered dialog
                // with one positive button saying no faces were detected; gravity 17 is
                // Gravity.CENTER.
                for (TextView textView : (List<TextView>) enhanceImageActivity.getResultViews()) {
                    textView.setTextColor(ContextCompat.getColor(enhanceImageActivity, R.color.ink400));
                }
                String string2 = enhanceImageActivity.getString(R.string.popup_no_detected_faces_body);
                Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
                DialogButton dialogButton = new DialogButton(enhanceImageActivity, 2);
                ActionSheetDialog actionSheetDialog = new ActionSheetDialog();
                actionSheetDialog.title = "";
                actionSheetDialog.message = string2;
                actionSheetDialog.title = "";
                actionSheetDialog.negativeAction = null;
                actionSheetDialog.positiveAction = dialogButton;
                // A non-cancelable dialog cannot be closed by back press or an outside touch, so
                // it closes only through its button.
                actionSheetDialog.setCancelable(false);
                actionSheetDialog.dismissAction = null;
                actionSheetDialog.gravity = 17;
                actionSheetDialog.icon = null;
                actionSheetDialog.show(enhanceImageActivity.getSupportFragmentManager(), null);
            } else if (Intrinsics.areEqual(action2, EditorAction.actionSeven)) {
                // actionSeven clears the face controller, then asks the view model to reload the
                // image. A null controller raises the uninitialized-property exception naming
                // faceController.
                FacesController facesController = enhanceImageActivity.getFaceController();
                if (facesController == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("faceController");
                    // The call above always throws, so this line is never reached.
                    throw null;
                }
                facesController.clear();
                enhanceImageActivity.getViewModel().loadImage();
            }
        }
        // The result is always Unit, whichever branch ran.
        return Unit.INSTANCE;
    }
}
