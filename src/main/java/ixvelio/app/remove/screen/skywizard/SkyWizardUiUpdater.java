/*
 * Suspend lambda that receives each SkyWizardUiModel snapshot and pushes it onto the activity's
 * views, running the whole body each time because it never suspends. In order, it applies the edit
 * and mask bitmaps, starts or clears the sky image load, rebuilds tabs and the background list,
 * sets alphas, sliders and the overlay, sets the save and done buttons, shows or dismisses
 * loading, handles the saved-image popup, and toggles the retry and block views. The editor view's
 * sourceId and zoomState carry over between snapshots, so a sky image request is made only when
 * the selected id changes. Clearing the popup flag writes back to the view model's uiState13,
 * which feeds this updater another snapshot.
 */
package ixvelio.app.remove.screen.skywizard;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.base.BaseToolActivity;
import app.base.SubscriptionViewModel;
import app.remove.listeners.SaveButtonState;
import app.util.AppUtils;

import core.AppContext;

import error.BackgroundSelection;

import coil.request.Disposable;
import coil.request.ImageRequest;
import coil.request.ImageRequest;

import java.util.Iterator;
import java.util.List;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.flow.MutableStateFlow;

import util.SnapEditPrefs;

import com.google.android.material.tabs.TabLayout;

import ixvelio.app.remove.IxveLioApplication;
import ixvelio.app.remove.screen.removebg.editbackground.EditBackgroundItem;

import coil.Coil;

public final class SkyWizardUiUpdater extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object state;
    public final SkyWizardActivity activity;

    public SkyWizardUiUpdater(SkyWizardActivity skyWizardActivity, Continuation continuation) {
        super(2, continuation);
        this.activity = skyWizardActivity;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        SkyWizardUiUpdater skyWizardUiUpdater = new SkyWizardUiUpdater(this.activity, continuation);
        skyWizardUiUpdater.state = obj;
        return skyWizardUiUpdater;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        SkyWizardUiUpdater skyWizardUiUpdater = (SkyWizardUiUpdater) create((SkyWizardUiModel) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        skyWizardUiUpdater.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        SkyWizardUiModel skyWizardUiModel = (SkyWizardUiModel) this.state;
        int defaultFlags = SkyWizardActivity.DEFAULT_FLAGS;
        SkyWizardActivity skyWizardActivity = this.activity;
        skyWizardActivity.getClass();
        Bitmap bitmap = skyWizardUiModel.editBitmap;
        // Runs on every snapshot that holds an edit bitmap, not only when it changes, so the image
        // is set and saved from the view again each time.
        if (bitmap != null) {
            skyWizardActivity.getBinding().editorView.setInitialImageBitmap(bitmap);
            SkyWizardEditorView editorView = skyWizardActivity.getBinding().editorView;
            Intrinsics.checkNotNullExpressionValue(editorView, "editorView");
            skyWizardActivity.saveBitmapFromView(editorView, bitmap);
        }
        Bitmap bitmap2 = skyWizardUiModel.maskBitmap;
        if (bitmap2 != null) {
            skyWizardActivity.getBinding().editorView.setMaskBitmap(bitmap2);
        }
        SkyWizardEditorView skyWizardEditorView = skyWizardActivity.getBinding().editorView;
        // The callbacks go to SkyWizardImageLoadCallback, whose constructor takes the loading
        // callback before the ready callback.
        SkyWizardActivityCallback onImageReady = new SkyWizardActivityCallback(skyWizardActivity, 1);
        SkyWizardActivityCallback onLoadingChanged = new SkyWizardActivityCallback(skyWizardActivity, 2);
        skyWizardEditorView.getClass();
        String str = skyWizardUiModel.selectedItemId;
        // A null or empty id falls to the else branch, which clears the sky image and sourceId so
        // the next non-empty id loads again.
        if (str != null && str.length() != 0) {
            // Only start a new image request when the selected sky changed.
            if (!Intrinsics.areEqual(skyWizardEditorView.sourceId, str)) {
                Context context = skyWizardEditorView.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
                ImageRequest.Builder imageRequestBuilder = new ImageRequest.Builder(context);
                imageRequestBuilder.data(str);
                imageRequestBuilder.crossfade(0);
                // The build set an unboxed enum field to 4, the fourth CachePolicy: DISABLED.
                imageRequestBuilder.memoryCachePolicy(coil.request.CachePolicy.DISABLED);
                imageRequestBuilder.target(new SkyWizardImageLoadCallback(skyWizardEditorView, onLoadingChanged, onImageReady));
                ImageRequest request = imageRequestBuilder.build();
                // Disposing the earlier request stops a slower, older load from replacing the
                // newly selected sky when it finishes.
                Disposable disposable = skyWizardEditorView.zoomState;
                if (disposable != null) {
                    disposable.dispose();
                }
                Context context2 = skyWizardEditorView.getContext();
                Intrinsics.checkNotNullExpressionValue(context2, "getContext(...)");
                skyWizardEditorView.zoomState = Coil.imageLoader(context2).enqueue(request);
                // The id is recorded as soon as the request is queued, so later snapshots with the
                // same id do not retry it even if it fails.
                skyWizardEditorView.sourceId = str;
            }
        } else {
            ((SkyWizardImageView) skyWizardEditorView.binding.skyImageView).setImageDrawable(null);
            skyWizardEditorView.sourceId = null;
        }
        float skyAlpha = skyWizardUiModel.skyAlpha;
        List list = skyWizardUiModel.backgrounds;
        if (list != null) {
            if (!list.isEmpty()) {
                // Tabs are rebuilt only when there are fewer tabs than groups: 0 tabs and 3 groups
                // rebuilds, while 3 tabs and 3 groups keeps them. Old listeners are cleared first
                // so only one selection listener remains.
                if (skyWizardActivity.getBinding().tabLayout.getTabCount() < list.size()) {
                    skyWizardActivity.getBinding().tabLayout.removeAllTabs();
                    skyWizardActivity.getBinding().tabLayout.clearOnTabSelectedListeners();
                    Iterator it = list.iterator();
                    while (it.hasNext()) {
                        EditBackgroundItem editBackgroundItem = (EditBackgroundItem) it.next();
                        TabLayout.Tab tab = skyWizardActivity.getBinding().tabLayout.newTab();
                        tab.setText(editBackgroundItem.name);
                        skyWizardActivity.getBinding().tabLayout.addTab(tab);
                    }
                    // The listener is added after the tabs, so building them does not report a
                    // selection.
                    skyWizardActivity.getBinding().tabLayout.addOnTabSelectedListener(new SkyTabSelectedListener(skyWizardActivity));
                }
                int selectedTabPosition = skyWizardActivity.getBinding().tabLayout.getSelectedTabPosition();
                int selectedTabIndex = skyWizardUiModel.selectedTabIndex;
                // Selecting only on a difference avoids firing the tab listener again for a tab
                // already shown.
                if (selectedTabPosition != selectedTabIndex) {
                    TabLayout.Tab selectedTab = skyWizardActivity.getBinding().tabLayout.getTabAt(selectedTabIndex);
                    if (selectedTab != null) {
                        selectedTab.select();
                    }
                }
                // Throws IndexOutOfBoundsException if selectedTabIndex is outside the list.
                List backgrounds = ((EditBackgroundItem) list.get(selectedTabIndex)).backgrounds;
                SkyBackgroundSelectionController skyBackgroundSelectionController = skyWizardActivity.backgroundController;
                skyBackgroundSelectionController.setBackgrounds(backgrounds);
                skyBackgroundSelectionController.setSelectedItemId(str);
            }
            ((SkyWizardImageView) skyWizardActivity.getBinding().editorView.binding.skyImageView).setAlpha(skyAlpha / 100.0f);
        }
        SkyWizardFilterAverageColorImageView skyWizardFilterAverageColorImageView = (SkyWizardFilterAverageColorImageView) skyWizardActivity.getBinding().editorView.binding.averageColorImageView;
        float averageColorAlpha = skyWizardUiModel.averageColorAlpha;
        skyWizardFilterAverageColorImageView.overlayColor = skyWizardUiModel.averageColor;
        skyWizardFilterAverageColorImageView.overlayAlpha = averageColorAlpha / 100.0f;
        // The overlay fields are plain assignments, so invalidate is needed for the new colour and
        // alpha to be drawn.
        skyWizardFilterAverageColorImageView.invalidate();
        skyWizardActivity.getBinding().skyAlphaSlider.setValue(skyAlpha);
        // The label shows the alpha truncated: 42.9 shows as "42".
        skyWizardActivity.getBinding().skyAlphaText.setText(String.valueOf((int) skyAlpha));
        skyWizardActivity.getBinding().filterAlphaSlider.setValue(averageColorAlpha);
        skyWizardActivity.getBinding().filterAlphaText.setText(String.valueOf((int) averageColorAlpha));
        boolean orFalse = !(str == null || str.length() == 0);
        // The limit check wins: with the limit reached the button shows LIMIT even when a sky is
        // chosen; otherwise a non-empty id gives ENABLE and an empty one gives DISABLE.
        SaveButtonState saveButtonState = SubscriptionViewModel.isLimitReached(skyWizardActivity.getViewModel(), "sky_wizard") ? SaveButtonState.LIMIT : orFalse ? SaveButtonState.ENABLE : SaveButtonState.DISABLE;
        skyWizardActivity.getBinding().saveButton.setState(saveButtonState);
        skyWizardActivity.getBinding().saveButton.setCounter(skyWizardUiModel.availableSaveCount);
        // The done button follows only the selection and ignores the save limit.
        skyWizardActivity.getBinding().toolbar.setButtonDoneEnabled(orFalse);
        Unit unit = Unit.INSTANCE;
        BackgroundSelection backgroundSelection = skyWizardUiModel.progressLoading;
        if (backgroundSelection != null) {
            Number number = backgroundSelection.messageResId;
            // A resource id of 0 counts as no message, so the dialog gets an empty string.
            if (number.intValue() == 0) {
                number = null;
            }
            String string = number != null ? skyWizardActivity.getString(number.intValue()) : null;
            Fragment fragment = skyWizardActivity.loadingDialog;
            // The dialog is shown only when it is not already added, so repeated snapshots while
            // loading do not stack dialogs.
            if (!AppUtils.orFalse(fragment != null ? Boolean.valueOf(fragment.isAdded()) : null)) {
                if (string == null) {
                    string = "";
                }
                skyWizardActivity.showLoading(string);
            }
        }
        if (backgroundSelection == null) {
            skyWizardActivity.dismissLoadingDialog();
        }
        // The popup flag stays true in the state until cleared below, so the dialog opens once per
        // save.
        if (skyWizardUiModel.shouldShowSaveImagePopup) {
            BaseToolActivity.showSavedImageDialog(skyWizardActivity, skyWizardUiModel.saveImageResult, null, null, null, null, 62);
            MutableStateFlow uiState = skyWizardActivity.getViewModel().uiState13;
            // Clear the popup flag, retrying if the state changed concurrently.
            while (true) {
                Object value = uiState.getValue();
                // Mask 15359 sets every bit except 1024, so this copy keeps all fields and sets
                // only shouldShowSaveImagePopup to false. The flow then emits a snapshot that
                // skips this branch.
                if (uiState.compareAndSet(value, SkyWizardUiModel.copy((SkyWizardUiModel) value, null, null, null, 0, null, 0.0f, 0.0f, null, null, null, false, false, null, null, 15359))) {
                    break;
                }
            }
            IxveLioApplication ixveLioApplication = IxveLioApplication.instance;
            // The sky wizard counter always goes up by one per shown popup, while the general
            // saved-image count goes up only when the source is not a sample image.
            int intPref = SnapEditPrefs.getIntPref(AppContext.get(), "SAVED_SKY_WIZARD_IMAGE_COUNT") + 1;
            SnapEditPrefs.putIntPref(AppContext.get(), intPref, "SAVED_SKY_WIZARD_IMAGE_COUNT");
            if (!AppUtils.orFalse(skyWizardActivity.isSampleImage)) {
                SnapEditPrefs.saveImageCount(SnapEditPrefs.getSavedImageCount() + 1);
            }
        }
        skyWizardActivity.updateUndoRedoButtons();
        View view = skyWizardActivity.getBinding().btnRetry;
        Intrinsics.checkNotNullExpressionValue(view, "btnRetry");
        boolean hasError = skyWizardUiModel.hasError;
        // 0 is View.VISIBLE and 8 is View.GONE.
        view.setVisibility(hasError ? 0 : 8);
        View view2 = skyWizardActivity.getBinding().blockView;
        Intrinsics.checkNotNullExpressionValue(view2, "blockView");
        // The block view covers the screen while loading is shown or an error is set.
        view2.setVisibility(backgroundSelection != null || hasError ? 0 : 8);
        Uri uri = skyWizardUiModel.exportUri;
        if (uri != null) {
            // Runs on any snapshot that carries an export URI, after the other views have been
            // updated from it.
            activity.finishWithResult(uri, "sky_wizard");
        }
        return unit;
    }
}
