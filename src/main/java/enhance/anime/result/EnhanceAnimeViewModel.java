/*
 * Backs the anime enhance result screen: it keeps a flow of UiState snapshots, reads the required
 * source path from saved state, and saves the output image to the gallery on request. The
 * constructor sets the initial state, launches the image-processing and initial-state coroutines
 * in the view-model scope, then records when and how often the result popup was shown and logs a
 * launch event. saveImage changes the state only through copy inside a compareAndSet retry loop,
 * so an update made between its read and its write is not overwritten.
 */
package enhance.anime.result;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;

import androidx.lifecycle.SavedStateHandle;

import com.karumi.dexter.R;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import network.AppPreferences;

import app.imagesave.ImageUtils;

import core.AppContext;

import ixvelio.app.remove.IxveLioApplication;
import ixvelio.app.remove.repository.SubscriptionRepository;

import util.SnapEditPrefs;

import kotlin.jvm.internal.Intrinsics;

import app.base.SubscriptionViewModel;
import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import androidx.lifecycle.ViewModelKt;
import com.google.firebase.ktx.Firebase;
import com.google.firebase.analytics.ktx.AnalyticsKt;

public final class EnhanceAnimeViewModel extends SubscriptionViewModel {
    public final SavedStateHandle savedState;

    public final MutableStateFlow<UiState> state;

    public EnhanceAnimeViewModel(Context context, SavedStateHandle savedState, AppPreferences appPreferences, ImageUtils bitmapHandler, SubscriptionRepository repository) {
        super(bitmapHandler, repository, context, appPreferences);
        this.appContext = context;
        this.api = appPreferences;
        this.imageUtils = bitmapHandler;

        this.savedState = savedState;
        // The initial state has no input or output path, is not loading, has zoom factor 2, shows
        // no saved message and is not pro.
        this.state = StateFlowKt.MutableStateFlow(new UiState(null, null, false, 2, false, false));

        // Both coroutines use default start in viewModelScope, so they are cancelled when the view
        // model is cleared.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new EnhanceImageProcessor(this, null));

        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new InitialStateLoader(this, null));

        long currentTimeMillis = System.currentTimeMillis();
        IxveLioApplication ixveLioApplication = IxveLioApplication.instance;

        // Each construction stores the current time and adds one to the stored show count for the
        // result popup.
        SnapEditPrefs.putLongPref(currentTimeMillis, AppContext.get(), "LAST_TIME_SHOW_ENHANCE_ANIME_RESULT_POPUP");
        int intPref = SnapEditPrefs.getIntPref(AppContext.get(), "ENHANCE_ANIME_RESULT_POPUP_SHOW_COUNT");

        SnapEditPrefs.putIntPref(AppContext.get(), intPref + 1, "ENHANCE_ANIME_RESULT_POPUP_SHOW_COUNT");
        Bundle bundle = new Bundle();
        AnalyticsKt.getAnalytics(Firebase.INSTANCE).logEvent("SUGGEST_ENHANCE_POPUP_LAUNCH", bundle);
    }

    public final String getPath() {
        // The value comes from the "path" entry of the SavedStateHandle, so it survives process
        // recreation along with the handle. An absent entry throws IllegalArgumentException, and a
        // non-String value fails the cast.
        Object obj = this.savedState.get("path");
        if (obj != null) {
            return (String) obj;
        }
        throw new IllegalArgumentException("Required value was null.".toString());
    }

    public final void saveImage() {
        MutableStateFlow stateFlow = this.state;
        String str = ((UiState) stateFlow.getValue()).outputPath;
        // If no output path has been written yet, saving does nothing.
        if (str == null) {
            return;
        }
        this.imageUtils.getClass();
        Bitmap bitmap = ImageUtils.decodeBitmapFile(str);
        ImageUtils bitmapHandler = this.imageUtils;
        String string = this.appContext.getString(R.string.app_name);
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        // Only a non-null result from the gallery save marks the state; on a null result the state
        // stays unchanged and no saved message is shown.
        if (ImageUtils.INSTANCE.saveImageToGallery(bitmap, string) != null) {
            Object value;
            UiState copy;
            do {
                value = stateFlow.getValue();
                // Mask 47 is binary 101111. Bits 1, 2, 4, 8 and 32 keep inputPath, outputPath,
                // isLoading, zoomFactor and isProUser, and bit 16 is clear, so only
                // showImageSavedMessage is replaced, with true. If another writer changed the
                // state since getValue, compareAndSet fails and the loop reads again.
                copy = UiState.copy((UiState) value, null, null, false, 0, true, false, 47);
            } while (!stateFlow.compareAndSet(value, copy));
        }
    }

    /** What the base model keeps to itself: the app context, the backend and the image helper. */
    public final Context appContext;
    public final AppPreferences api;
    public final ImageUtils imageUtils;
}
