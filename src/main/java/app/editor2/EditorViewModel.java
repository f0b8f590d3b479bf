package app.editor2;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;

import androidx.lifecycle.c1_2;

import app.base.BaseEditorViewModel;

import app.imagesave.AppConfig;
import app.imagesave.BitmapComposer;
import app.imagesave.ImageUtils;

import app.removeobject.PremiumPlanSheet;

import app.util.AppUtils;

import dl.FailureResult;
import dl.Result;

import ho.Dispatchers;
import ho.Job;

import ko.StateFlow;
import ko.StateFlow2;
import ko.StateFlows;

import network.AppPreferences;

import com.google.firebase.analytics.AnalyticsKt;
import com.google.firebase.Firebase;

import sh.ResultKt;

import ixvelio.app.remove.data.OneDeviceConfig;
import ixvelio.app.remove.repository.SubscriptionRepository;

import uj.BuildersKt;
import uj.Intrinsics;

/**
 * View model for the remove-text and remove-wire screens. Its constructor loads the temporary
 * bitmap and then starts the detection that matches the screen's service.
 */
public final class EditorViewModel extends BaseEditorViewModel {
    public final c1_2 savedStateHandle;
    public final BitmapComposer bitmapStore;
    public final StateFlow bitmapState;
    public final StateFlow2 bitmapFlow;
    public final StateFlow uiState8;
    public Job textJob;
    public PremiumPlanSheet textEngine;
    public String lastRequest;
    public Bitmap originalBitmap;
    public Bitmap cachedBitmap;
    public String textPrompt;
    public String wirePrompt;

    public EditorViewModel(c1_2 savedStateHandle, ImageUtils imageUtils, SubscriptionRepository subscriptionRepository, Context context, AppPreferences appPreferences, BitmapComposer bitmapStore) {
        super(imageUtils, subscriptionRepository, context, appPreferences);
        this.savedStateHandle = savedStateHandle;
        this.bitmapStore = bitmapStore;
        // Stays null until the temporary bitmap loads, and also stays null if loading fails.
        this.bitmapState = StateFlows.MutableStateFlow(null);
        this.bitmapFlow = new StateFlow2(this.bitmapState);
        this.uiState8 = StateFlows.MutableStateFlow(new UiState(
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

        // The engine is built only when remote config enables text detection. A missing config or
        // a null enable flag counts as disabled.
        OneDeviceConfig.TextDetection textDetection = AppConfig.oneDeviceConfig().getTextDetection();
        boolean isEnabled = AppUtils.orFalse(textDetection != null ? textDetection.getEnable() : null);
        if (isEnabled) {
            this.textJob = BuildersKt.launch(
                    com.facebook.appevents.k_2.w(this),
                    Dispatchers.Default,
                    0,
                    new TextEngineInitializer(this, context, null),
                    2
            );
        }

        Bundle loadBundle = new Bundle();
        AnalyticsKt.getAnalytics(Firebase.INSTANCE).logEvent("EDITOR_LOAD_IMAGE", loadBundle);

        Object result;
        try {
            result = ImageUtils.loadTempBitmap();
        } catch (Throwable t) {
            result = ResultKt.createFailure(t);
        }

        if (!(result instanceof FailureResult)) {
            originalBitmap = (Bitmap) result;
            StateFlow flow = this.bitmapState;
            // Compare-and-set loop that retries until no concurrent update intervenes. The value
            // it reads is not used, so the loop acts as a plain set.
            while (true) {
                Object current = flow.getValue();
                Bitmap currentBitmap = (Bitmap) current;
                if (flow.compareAndSet(current, originalBitmap)) {
                    break;
                }
            }

            if (isTextRemoval()) {
                Bundle textBundle = new Bundle();
                AnalyticsKt.getAnalytics(Firebase.INSTANCE).logEvent("REMOVE_OBJECT_AUTOAI_TEXT_LAUNCH", textBundle);
                // Detection starts only when no mask exists yet.
                if (((UiState) this.uiState8.getValue()).textMask == null) {
                    BuildersKt.launch(com.facebook.appevents.k_2.w(this), null, 0, new ScanTextCoroutine(this, null), 3);
                }
            } else {
                Bundle wireBundle = new Bundle();
                AnalyticsKt.getAnalytics(Firebase.INSTANCE).logEvent("REMOVE_OBJECT_AUTOAI_WIRE_LAUNCH", wireBundle);
                if (((UiState) this.uiState8.getValue()).wireMask == null) {
                    // Without a network the wire scan never starts. Mask 2015 sets only hasError
                    // to true and keeps every other field.
                    if (!AppUtils.isNetworkAvailable(appContext)) {
                        StateFlow uiFlow = this.uiState8;
                        while (true) {
                            Object current = uiFlow.getValue();
                            UiState currentUi = (UiState) current;
                            UiState updated = UiState.copy(currentUi, null, null, false, false,
                                    false, true,
                                    null, false, false, false, null, 2015);
                            if (uiFlow.compareAndSet(current, updated)) {
                                break;
                            }
                        }
                    } else {
                        BuildersKt.launch(com.facebook.appevents.k_2.w(this), null, 0, new ScanWireCoroutine(this, null), 3);
                    }
                }
            }
        }

        // The exception is non-null only when loading failed. In that case bitmapState stays null
        // and the same hasError-only update is applied.
        Throwable exception = Result.exceptionOrNull(result);
        if (exception != null) {
            StateFlow uiFlow = this.uiState8;
            while (true) {
                Object current = uiFlow.getValue();
                UiState currentUi = (UiState) current;
                UiState updated = UiState.copy(currentUi, null, null, false, false, false, true, null, false, false, false, null, 2015);
                if (uiFlow.compareAndSet(current, updated)) {
                    break;
                }
            }
        }
    }

    @Override
    public final String getTitle() {
        // When the "service" key is missing, the value falls back to "remove_text", so
        // isTextRemoval is true unless another service was passed in.
        String service = (String) this.savedStateHandle.b("service");
        if (service == null) {
            service = "remove_text";
        }
        return service;
    }

    public final boolean isTextRemoval() {
        return Intrinsics.areEqual(getTitle(), "remove_text");
    }
}
