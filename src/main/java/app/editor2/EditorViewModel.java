/*
 * Holds the state of a screen that removes either text or wires from one loaded image.
 * `bitmapState` holds the shown bitmap, and `bitmapFlow` is its read-only view; `uiState8` holds
 * the current `UiState`. The constructor may start building `textEngine` in the background when
 * remote config enables text detection. It then logs a load event, loads the temporary bitmap into
 * `originalBitmap` and `bitmapState`, and picks the text or wire path from `getTitle`. That path
 * launches a scan while the matching mask is null; when loading fails, or when the device is
 * offline on the wire path, it sets the error flag instead. `undoLastChanges` later puts
 * `originalBitmap` back and moves the undo and redo flags.
 */
package app.editor2;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModelKt;
import kotlin.ResultKt;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import app.base.BaseEditorViewModel;

import app.imagesave.AppConfig;
import app.imagesave.BitmapComposer;
import app.imagesave.ImageUtils;

import app.removeobject.PremiumPlanSheet;

import app.util.AppUtils;

import kotlin.Result.Failure;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.StateFlow;



import network.AppPreferences;

import com.google.firebase.analytics.AnalyticsKt;
import com.google.firebase.Firebase;


import ixvelio.app.remove.data.OneDeviceConfig;
import ixvelio.app.remove.repository.SubscriptionRepository;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import com.google.firebase.Firebase;
import com.google.firebase.analytics.AnalyticsKt;


public final class EditorViewModel extends BaseEditorViewModel {
    public final SavedStateHandle savedStateHandle;
    public final BitmapComposer bitmapStore;
    /**
     * Stays null until the constructor publishes the loaded bitmap, and stays null for good if
     * loading fails.
     */
    public final MutableStateFlow<Bitmap> bitmapState;
    public final StateFlow<Bitmap> bitmapFlow;
    public final MutableStateFlow<UiState> uiState8;
    /**
     * Remains null when text detection is disabled or its config is missing.
     */
    public Job textJob;
    public PremiumPlanSheet textEngine;
    public String lastRequest;
    public Bitmap originalBitmap;
    public Bitmap cachedBitmap;
    public String textPrompt;
    public String wirePrompt;

    public EditorViewModel(SavedStateHandle savedStateHandle, ImageUtils imageUtils, SubscriptionRepository subscriptionRepository, Context context, AppPreferences appPreferences, BitmapComposer bitmapStore) {
        super(imageUtils, subscriptionRepository, context, appPreferences);
        this.savedStateHandle = savedStateHandle;
        this.bitmapStore = bitmapStore;
        // This must be assigned before the network check further down reads `appContext`.
        this.appContext = context;
        this.bitmapState = StateFlowKt.MutableStateFlow(null);
        this.bitmapFlow = FlowKt.asStateFlow(this.bitmapState);
        // Starts with every mask, message and URI null and every flag false.
        this.uiState8 = StateFlowKt.MutableStateFlow(new UiState(
                null,
                null,
                false,
                false,
                false,
                false,
                null,
                false,
                false,
                false,
                null));

        OneDeviceConfig.TextDetection textDetection = AppConfig.oneDeviceConfig().getTextDetection();
        // A missing `textDetection` config passes null to `orFalse`; the returned flag alone
        // decides whether the engine is built.
        boolean isEnabled = AppUtils.orFalse(textDetection != null ? textDetection.getEnable() : null);
        if (isEnabled) {
            // Runs on the default dispatcher, so building the `PremiumPlanSheet` does not run on
            // the thread that constructs the view model.
            this.textJob = BuildersKt.launch(
                    ViewModelKt.getViewModelScope(this),
                    Dispatchers.getDefault(), CoroutineStart.DEFAULT,
                    new TextEngineInitializer(this, context, null));
        }

        Bundle loadBundle = new Bundle();
        AnalyticsKt.getAnalytics(Firebase.INSTANCE).logEvent("EDITOR_LOAD_IMAGE", loadBundle);

        Object result;
        // Wraps a throw from `loadTempBitmap` in a `Failure` value, so the branches below see
        // either a `Bitmap` or a `Failure` and the constructor itself does not throw.
        try {
            result = ImageUtils.loadTempBitmap();
        } catch (Throwable t) {
            result = ResultKt.createFailure(t);
        }

        if (!(result instanceof Failure)) {
            originalBitmap = (Bitmap) result;
            MutableStateFlow flow = this.bitmapState;
            // Compare-and-set retry loop: if another writer changes the value between the read and
            // the swap, it reads again and retries until the loaded bitmap is stored.
            while (true) {
                Object current = flow.getValue();
                Bitmap currentBitmap = (Bitmap) current;
                if (flow.compareAndSet(current, originalBitmap)) {
                    break;
                }
            }

            // Because `getTitle` falls back to `remove_text`, a missing "service" entry takes this
            // text branch.
            if (isTextRemoval()) {
                Bundle textBundle = new Bundle();
                AnalyticsKt.getAnalytics(Firebase.INSTANCE).logEvent("REMOVE_OBJECT_AUTOAI_TEXT_LAUNCH", textBundle);
                // A text scan is started only while no text mask is held. The text branch does not
                // check the network, unlike the wire branch.
                if (((UiState) this.uiState8.getValue()).textMask == null) {
                    BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new ScanTextCoroutine(this).scan(continuation));
                }
            } else {
                Bundle wireBundle = new Bundle();
                AnalyticsKt.getAnalytics(Firebase.INSTANCE).logEvent("REMOVE_OBJECT_AUTOAI_WIRE_LAUNCH", wireBundle);
                if (((UiState) this.uiState8.getValue()).wireMask == null) {
                    // When offline, no wire scan is launched and only the error flag is raised.
                    if (!AppUtils.isNetworkAvailable(appContext)) {
                        MutableStateFlow uiFlow = this.uiState8;
                        while (true) {
                            Object current = uiFlow.getValue();
                            UiState currentUi = (UiState) current;
                            // 2015 is 1024+512+256+128+64+16+8+4+2+1, which sets every bit except
                            // 32. Every field therefore keeps its current value except `hasError`,
                            // which becomes true.
                            UiState updated = UiState.copy(currentUi, null, null, false, false,
                                    false, true,
                                    null, false, false, false, null, 2015);
                            if (uiFlow.compareAndSet(current, updated)) {
                                break;
                            }
                        }
                    } else {
                        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new ScanWireCoroutine(this).scan(continuation));
                    }
                }
            }
        }

        // A successful load yields null here, so this block runs only when `loadTempBitmap` threw.
        Throwable exception = result instanceof Failure ? ((Failure) result).exception : null;
        if (exception != null) {
            MutableStateFlow uiFlow = this.uiState8;
            while (true) {
                Object current = uiFlow.getValue();
                UiState currentUi = (UiState) current;
                // Uses the same mask 2015 as the offline case: only `hasError` changes, to true.
                UiState updated = UiState.copy(currentUi, null, null, false, false, false, true, null, false, false, false, null, 2015);
                if (uiFlow.compareAndSet(current, updated)) {
                    break;
                }
            }
        }
    }

    @Override
    public final String getTitle() {
        // Reads the "service" entry from the saved state; when it is absent, the title is
        // `remove_text`.
        String service = (String) this.savedStateHandle.get("service");
        if (service == null) {
            service = "remove_text";
        }
        return service;
    }

    public final boolean isTextRemoval() {
        return Intrinsics.areEqual(getTitle(), "remove_text");
    }

    /**
     * This field is declared after the constructor but is assigned inside it.
     */
    public final Context appContext;

    public final Context getContext() {
        return appContext;
    }

    /** A tap on the canvas undoes the erase. */
    public final boolean getCanClickCanvas() {
        return uiState8.getValue().canUndo;
    }

    /** The erased bitmap stays in cachedBitmap for the redo. */
    public final void undoLastChanges() {
        MutableStateFlow<UiState> uiFlow = this.uiState8;
        while (true) {
            UiState current = uiFlow.getValue();
            // 1651 is 1024+512+64+32+16+2+1. Masks, `hasNoObjectDetected`, `hasError`,
            // `loadingMessage`, the suggestion flag and `exportUri` stay as they are;
            // `isTextRemoved`, `isWireRemoved` and `canUndo` become false, and `canRedo` becomes
            // true.
            UiState updated = UiState.copy(current, null, null, false, false, false, false, null, false, true, false, null, 1651);
            if (uiFlow.compareAndSet(current, updated)) {
                break;
            }
        }
        // Set directly rather than through a compare loop; if the load failed, `originalBitmap` is
        // null and the shown bitmap becomes null.
        this.bitmapState.setValue(originalBitmap);
    }
}
