/*
 * View model for the anime effect selection screen that keeps the screen's state in a
 * MutableStateFlow of EffectSelectionUiModel. The state starts with no categories, no selection
 * and every flag false. The constructor starts an EffectsLoader in the view model scope. Each
 * public update replaces the state with a copy inside a compareAndSet retry loop, so a change made
 * by another writer between read and write is not overwritten. Selecting an allowed effect also
 * replaces the session held by the ImageSaveRepository and logs an analytics event.
 */
package ixvelio.app.remove.screen.anime.effects;

import android.content.Context;
import android.os.Bundle;

import core.AppContext;
import app.base.SubscriptionViewModel;
import app.imagesave.ImageSaveRepository;
import app.imagesave.ImageUtils;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;
import network.AppPreferences;
import util.SnapEditPrefs;
import session.SessionState;

import ixvelio.app.remove.IxveLioApplication;
import ixvelio.app.remove.data.AnimeEffect;
import ixvelio.app.remove.repository.SubscriptionRepository;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import com.google.firebase.Firebase;
import com.google.firebase.analytics.AnalyticsKt;

public final class EffectsViewModel extends SubscriptionViewModel {

    public final ImageSaveRepository stylePicker;

    /**
     * Single source of screen state; every write in this class goes through compareAndSet on a
     * copy of the value just read.
     */
    public final MutableStateFlow<EffectSelectionUiModel> uiState9;

    public EffectsViewModel(ImageUtils imageUtils, SubscriptionRepository subscriptionRepository, Context context, AppPreferences appPreferences, ImageSaveRepository imageSaveRepository) {
        super(imageUtils, subscriptionRepository, context, appPreferences);
        this.stylePicker = imageSaveRepository;
        this.uiState9 = StateFlowKt.MutableStateFlow(new EffectSelectionUiModel(kotlin.collections.EmptyList.INSTANCE, null, null, false, false, false, false, false, false));
        // Started once per instance in the view model scope, so cancelling that scope cancels the
        // load.
        BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new EffectsLoader(this).load(continuation));
    }

    public final void selectEffect(AnimeEffect animeEffect) {
        Intrinsics.checkNotNullParameter(animeEffect, "effect");
        boolean premium = animeEffect.isPremium();
        MutableStateFlow stateFlow = this.uiState9;
        // A premium effect for a non-premium user only turns on showPremium, since mask 383 clears
        // just bit 128. The method then returns without touching the session or the selected
        // effect.
        if (premium && !SnapEditPrefs.isPremium()) {
            Object value;
            // Retries until no other writer changed the value between getValue and compareAndSet.
            while (!stateFlow.compareAndSet(value = stateFlow.getValue(), EffectSelectionUiModel.copy((EffectSelectionUiModel) value, null, null, null, false, false, false, true, false, 383))) {
            }
            return;
        }
        ImageSaveRepository imageSaveRepository = this.stylePicker;
        SessionState sessionState = imageSaveRepository.session;
        String result = sessionState.result;
        Intrinsics.checkNotNullParameter(result, "nResult");
        // Keeps the existing result and swaps in the chosen effect; a null result fails the check
        // above before the session is replaced.
        imageSaveRepository.session = new SessionState(animeEffect, result);
        // Read once, before the update loop: the image picker is requested only when no photo has
        // been picked yet.
        boolean showImagePicker = !((EffectSelectionUiModel) stateFlow.getValue()).isPhotoPicked;
        Object value;
        // Mask 467 replaces selectedEffect and showImagePicker, forces showRenderType to false and
        // keeps every other field.
        while (!stateFlow.compareAndSet(value = stateFlow.getValue(), EffectSelectionUiModel.copy((EffectSelectionUiModel) value, null, null, animeEffect, showImagePicker, false, false, false, false, 467))) {
        }
        String styleId = animeEffect.getStyleId();
        // A missing style id is logged as an empty string, so the bundle always carries a String
        // value.
        if (styleId == null) {
            styleId = "";
        }
        Bundle bundle = androidx.core.os.BundleKt.bundleOf(new kotlin.Pair("style_id", styleId));
        AnalyticsKt.getAnalytics(Firebase.INSTANCE).logEvent("ANIME_STYLE_PICKER_SELECT_STYLE", bundle);
    }

    public final void dismissTutorial() {
        IxveLioApplication ixveLioApplication = IxveLioApplication.instance;
        // Persists the dismissal under this key before the state update. The update uses mask 255,
        // which keeps every field except showGuideline, and that flag becomes false.
        SnapEditPrefs.putBooleanPref(AppContext.get(), "SHOWN_ANIME_STYLE_SELECTION_TUTORIAL", true);
        MutableStateFlow stateFlow;
        Object value;
        do {
            stateFlow = this.uiState9;
        } while (!stateFlow.compareAndSet(value = stateFlow.getValue(), EffectSelectionUiModel.copy((EffectSelectionUiModel) value, null, null, null, false, false, false, false, false, 255)));
    }

    public final void selectCategory(Category category) {
        Intrinsics.checkNotNullParameter(category, "category");
        MutableStateFlow stateFlow;
        Object value;
        do {
            // Mask 509 replaces only selectedCategory; the selected effect and all flags stay as
            // they were.
            stateFlow = this.uiState9;
        } while (!stateFlow.compareAndSet(value = stateFlow.getValue(), EffectSelectionUiModel.copy((EffectSelectionUiModel) value, null, category, null, false, false, false, false, false, 509)));
    }

    public final AppPreferences prefs() {
        return getCall();
    }
}
