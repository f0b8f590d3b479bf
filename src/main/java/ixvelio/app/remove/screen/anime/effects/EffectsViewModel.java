package ixvelio.app.remove.screen.anime.effects;

import android.content.Context;
import android.os.Bundle;

import core.AppContext;
import app.base.SubscriptionViewModel;
import app.imagesave.ImageSaveRepository;
import app.imagesave.ImageUtils;
import ko.c2_2;
import ko.p1_2;
import network.AppPreferences;
import util.SnapEditPrefs;
import session.SessionState;

import ixvelio.app.remove.IxveLioApplication;
import ixvelio.app.remove.data.AnimeEffect;
import ixvelio.app.remove.repository.SubscriptionRepository;

import uj.k0;
import uj.r1_2;

/**
 * Screen state lives in uiState9. Each change reads the current value, builds a copy and repeats
 * until stateFlow.i accepts it.
 */
public final class EffectsViewModel extends SubscriptionViewModel {

    public final ImageSaveRepository stylePicker;

    public final c2_2 uiState9;

    public EffectsViewModel(ImageUtils imageUtils, SubscriptionRepository subscriptionRepository, Context context, AppPreferences appPreferences, ImageSaveRepository imageSaveRepository) {
        super(imageUtils, subscriptionRepository, context, appPreferences);
        this.stylePicker = imageSaveRepository;
        // Starts with no categories, nothing selected and every flag false. EffectsLoader is
        // launched next to fill the state.
        this.uiState9 = p1_2.c(new EffectSelectionUiModel(el.v_2.a, null, null, false, false, false, false, false, false));
        k0.W(com.facebook.appevents.k_2.w(this), null, 0, new EffectsLoader(this, null), 3);
    }

    public final void selectEffect(AnimeEffect animeEffect) {
        r1_2.s(animeEffect, "effect");
        boolean premium = animeEffect.isPremium();
        c2_2 stateFlow = this.uiState9;
        // A premium effect for a non-premium user only raises showPremium (mask 383). The session
        // and the current selection stay as they were.
        if (premium && !SnapEditPrefs.isPremium()) {
            Object value;
            while (!stateFlow.i(value = stateFlow.getValue(), EffectSelectionUiModel.copy((EffectSelectionUiModel) value, null, null, null, false, false, false, true, false, 383))) {
            }
            return;
        }
        ImageSaveRepository imageSaveRepository = this.stylePicker;
        SessionState sessionState = imageSaveRepository.session;
        String result = sessionState.result;
        r1_2.s(result, "nResult");
        // Keeps the previous result string and replaces only the chosen effect.
        imageSaveRepository.session = new SessionState(animeEffect, result);
        // The image picker opens only when no photo has been picked yet.
        boolean showImagePicker = !((EffectSelectionUiModel) stateFlow.getValue()).isPhotoPicked;
        Object value;
        // Mask 467 is 511 minus 44 (4+8+32). It sets selectedEffect and showImagePicker from here
        // and resets showRenderType to false.
        while (!stateFlow.i(value = stateFlow.getValue(), EffectSelectionUiModel.copy((EffectSelectionUiModel) value, null, null, animeEffect, showImagePicker, false, false, false, false, 467))) {
        }
        String styleId = animeEffect.getStyleId();
        // A missing style id is logged as an empty string rather than skipped.
        if (styleId == null) {
            styleId = "";
        }
        Bundle bundle = ra.d_2.v(new dl.k_2("style_id", styleId));
        oe.a_2.a().a.zzy("ANIME_STYLE_PICKER_SELECT_STYLE", bundle);
    }

    public final void dismissTutorial() {
        IxveLioApplication ixveLioApplication = IxveLioApplication.instance;
        // The preference is written before the state update, so the tutorial stays dismissed even
        // if the screen is rebuilt.
        SnapEditPrefs.putBooleanPref(AppContext.get(), "SHOWN_ANIME_STYLE_SELECTION_TUTORIAL", true);
        c2_2 stateFlow;
        Object value;
        do {
            stateFlow = this.uiState9;
        } while (!stateFlow.i(value = stateFlow.getValue(), EffectSelectionUiModel.copy((EffectSelectionUiModel) value, null, null, null, false, false, false, false, false, 255)));
    }

    public final void selectCategory(Category category) {
        r1_2.s(category, "category");
        c2_2 stateFlow;
        Object value;
        do {
            stateFlow = this.uiState9;
        } while (!stateFlow.i(value = stateFlow.getValue(), EffectSelectionUiModel.copy((EffectSelectionUiModel) value, null, category, null, false, false, false, false, false, 509)));
    }
}
