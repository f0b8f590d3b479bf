/*
 * Editor view model for the sky wizard. It keeps the screen state in one state flow, plus a busy
 * flag and undo and redo stacks of string entries that the click listener moves between. Its
 * constructor starts four coroutines in the view model scope straight away, while loading
 * backgrounds and saving start only on demand. State changes go through compare-and-set loops that
 * copy the current UI model, and composeMaskedBitmap blends a bitmap at an opacity and cuts a mask
 * out of it.
 */
package ixvelio.app.remove.screen.skywizard;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;

import java.util.Stack;

import app.base.BaseEditorViewModel;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;
import app.imagesave.ImageUtils;
import network.AppPreferences;
import ixvelio.app.remove.repository.SubscriptionRepository;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import error.BackgroundSelection;

public final class SkyWizardViewModel extends BaseEditorViewModel {
    public final MutableStateFlow uiState13;
    public final MutableStateFlow isBusy;
    public final Stack undoStack;
    public final Stack redoStack;

    public SkyWizardViewModel(ImageUtils imageUtils, SubscriptionRepository subscriptionRepository, Context context, AppPreferences appPreferences) {
        super(imageUtils, subscriptionRepository, context, appPreferences);
        // The two float arguments sit where the slider listener writes sky alpha and average
        // colour alpha, so those start at 100 and 50.
        this.uiState13 = StateFlowKt.MutableStateFlow(new SkyWizardUiModel(null, null, null, 0, null, 100.0f, 50.0f, null, null, null, false, false, null, null));
        this.isBusy = StateFlowKt.MutableStateFlow(Boolean.FALSE);
        // The newest entry is the top of each stack, and undo and redo publish the last undo entry
        // into the state.
        this.undoStack = new Stack();
        this.redoStack = new Stack();
        // The four launches run concurrently, with no order guaranteed between them.
        BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SkyWizardViewModelCoroutine1(this, null));
        BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new FixedThreadPoolCoroutine(this, null));
        BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new EmptyListCoroutine(this, null));
        BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ThreadPoolExecutorCoroutine(this, null));
    }

    // Draws the scaled bitmap with the given opacity (0-100) and cuts the mask out of it.
    public static final Bitmap composeMaskedBitmap(SkyWizardViewModel skyWizardViewModel, Bitmap bitmap, Bitmap maskBitmap, float f, int width, int height) {
        // Touching the handler throws if it is null before the static transform runs.
        skyWizardViewModel.getBitmapHandler().getClass();
        Bitmap transformBitmap = ImageUtils.transformBitmap(bitmap, width, height, null);
        // ARGB_8888 gives the result an alpha channel, which the cut-out below needs.
        Bitmap createBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Intrinsics.checkNotNullExpressionValue(createBitmap, "createBitmap(...)");
        // Flag 1 is Paint.ANTI_ALIAS_FLAG.
        Paint paint = new Paint(1);
        // Maps opacity 0–100 to 0–255 and truncates the result. For example, f = 50 gives 127.5,
        // which becomes 127, and f = 100 gives 255.
        paint.setAlpha((int) ((f / 100.0f) * 255));
        Canvas canvas = new Canvas(createBitmap);
        canvas.drawBitmap(transformBitmap, 0.0f, 0.0f, paint);
        // Full alpha makes the mask cut at its own strength. DST_OUT removes already drawn pixels
        // wherever the mask is opaque, and the mask is stretched over the whole width by height
        // rectangle.
        paint.setAlpha(255);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
        canvas.drawBitmap(maskBitmap, null, new RectF(0.0f, 0.0f, width, height), paint);
        return createBitmap;
    }

    /**
     * Writes a copy of the current state through the same retry loop that the listeners use.
     */
    public static final void resetSliderValues(SkyWizardViewModel skyWizardViewModel) {
        MutableStateFlow stateFlow;
        Object value;
        do {
            stateFlow = skyWizardViewModel.uiState13;
            value = stateFlow.getValue();
        } while (!stateFlow.compareAndSet(value, SkyWizardUiModel.copy((SkyWizardUiModel) value, null, null, null, 0, null, 0.0f, 0.0f, null, null, null, false, false, null, null, 16127)));
    }

    @Override
    public final String getTitle() {
        return "sky_wizard";
    }

    public final void loadBackgrounds() {
        // Each call starts a new coroutine, so repeated calls can overlap.
        BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ResizeCoroutine(this, null));
    }

    /**
     * A null id is stored as selection 0. For example, passing null has the same effect as passing
     * 0.
     */
    public final void setSelectedBackgroundId(Integer num) {
        MutableStateFlow stateFlow;
        Object value;
        do {
            stateFlow = this.uiState13;
            value = stateFlow.getValue();
        } while (!stateFlow.compareAndSet(value, SkyWizardUiModel.copy((SkyWizardUiModel) value, null, null, null, 0, null, 0.0f, 0.0f, null, new BackgroundSelection(num != null ? num.intValue() : 0), null, false, false, null, null, 16127)));
    }

    public final void save() {
        // Each call starts its own save coroutine in the view model scope.
        BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SkyWizardSaveCoroutine(this, null));
    }
}
