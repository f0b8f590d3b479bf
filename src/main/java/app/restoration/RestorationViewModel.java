/*
 * View model for the restoration result screen. It keeps a single RestorationUiModel in a
 * MutableStateFlow and changes it only through compare-and-set loops over copy$default, so a
 * concurrent update makes the loop retry instead of being overwritten. Loading, initializing and
 * saving run as coroutines launched in the view model scope. The current tab decides whether save
 * and share act on the image or the video, and saveVideo runs the save only when no gallery path
 * exists yet; otherwise it just sets the popup flag and runs its callback.
 */
package app.restoration;

import android.content.Context;
import android.os.Bundle;

import anime.result.AnimeResultTab;
import result.SocialPlatform;

import app.base.BaseEditorViewModel;
import app.imagesave.ImageSaveRepository;
import app.imagesave.ImageUtils;

import kotlin.Lazy;

import error.BackgroundSelection;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import network.AppPreferences;

import photoeditor.callbacks.ShareCallback;

import kotlin.jvm.functions.Function0;

import ixvelio.app.remove.repository.SubscriptionRepository;

import kotlinx.coroutines.BuildersKt;
import kotlin.LazyKt;
import androidx.lifecycle.ViewModelKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import com.google.firebase.Firebase;
import com.google.firebase.analytics.AnalyticsKt;

public final class RestorationViewModel extends BaseEditorViewModel {
    /**
     * Built from FlagSupplier.VIDEO_FLAG_SUPPLIER on first access rather than at construction.
     */
    public final Lazy defaultImage$delegate = LazyKt.lazy(FlagSupplier.VIDEO_FLAG_SUPPLIER);
    public final ImageSaveRepository tools;
    /**
     * Holds the screen state that every update method reads and swaps.
     */
    public final MutableStateFlow state;
    public final AppPreferences api;

    public RestorationViewModel(ImageUtils imageUtils, SubscriptionRepository subscriptionRepository, Context context, AppPreferences appPreferences, ImageSaveRepository imageSaveRepository) {
        super(imageUtils, subscriptionRepository, context, appPreferences);
        this.tools = imageSaveRepository;
        this.api = appPreferences;
        // The first state holds the temp image path and the IMAGE tab; the other fields are null
        // or false.
        this.state = StateFlowKt.MutableStateFlow(new RestorationUiModel(imageUtils.getTempImagePath(), null, null, null, null, false, null, false, false, null, null, null, AnimeResultTab.IMAGE, null));
        // Both coroutines are launched from the constructor, after state exists; launch order does
        // not decide which one finishes first.
        loadInitial();
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new InitSuspend(this, null));
    }

    public final void loadInitial() {
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LoadInitialSuspend(this, null));
    }

    /**
     * A null progress is stored as 0; for example, 40 becomes BackgroundSelection(40).
     */
    public final void setProgress(Integer progress) {
        MutableStateFlow stateFlow = this.state;
        while (true) {
            Object value = stateFlow.getValue();
            // the last argument marks the fields that keep their current value
            if (stateFlow.compareAndSet(value, RestorationUiModel.copy$default((RestorationUiModel) value, null, null, null, new BackgroundSelection(progress != null ? progress.intValue() : 0), false, null, false, false, null, null, null, null, null, 16335))) {
                return;
            }
        }
    }

    /**
     * Static and takes the view model explicitly, so callers outside the instance can reset it; it
     * uses the same retry loop as the other updates.
     */
    public static final void resetState(RestorationViewModel viewModel) {
        MutableStateFlow stateFlow = viewModel.state;
        while (true) {
            Object value = stateFlow.getValue();
            if (stateFlow.compareAndSet(value, RestorationUiModel.copy$default((RestorationUiModel) value, null, null, null, null, false, null, false, false, null, null, null, null, null, 16367))) {
                return;
            }
        }
    }

    @Override
    public final String getTitle() {
        // A fixed tool name for this screen.
        return "restoration";
    }

    /**
     * Starts a load only while there is no video url, with an empty string counting as none; each
     * call made before the url arrives launches another coroutine.
     */
    public final void loadIfNeeded() {
        String videoUrl = ((RestorationUiModel) this.state.getValue()).videoUrl;
        if (videoUrl == null || videoUrl.length() == 0) {
            BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LoadIfNeededSuspend(this, null));
        }
    }

    /**
     * On the IMAGE tab this launches the image save; on any other tab it saves the video with the
     * popup shown and no callback.
     */
    public final void onSaveClick() {
        if (((RestorationUiModel) this.state.getValue()).tab == AnimeResultTab.IMAGE) {
            BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SaveImageSuspend(this, null));
            // The event is logged when the save is launched, not when it finishes.
            AnalyticsKt.getAnalytics(Firebase.INSTANCE).logEvent("RESTORATION_CLICK_SAVE_IMAGE", new Bundle());
            return;
        }
        saveVideo(null, true);
    }

    public final void saveVideo(Function0 function0, boolean showPopup) {
        // Logged on every call, so a video share, which goes through here, logs both the
        // save-video and share-video events.
        AnalyticsKt.getAnalytics(Firebase.INSTANCE).logEvent("RESTORATION_CLICK_SAVE_VIDEO", new Bundle());
        MutableStateFlow stateFlow = this.state;
        String videoGalleryPath = ((RestorationUiModel) stateFlow.getValue()).videoGalleryPath;
        // With no gallery copy yet, the callback and popup flag are handed to SaveVideoSuspend.
        if (videoGalleryPath == null || videoGalleryPath.length() == 0) {
            BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SaveVideoSuspend(this, function0, showPopup, null));
            return;
        }
        while (true) {
            Object value = stateFlow.getValue();
            // Already saved: only the popup flag is written, and the callback runs once, after the
            // write wins.
            if (stateFlow.compareAndSet(value, RestorationUiModel.copy$default((RestorationUiModel) value, null, null, null, null, false, null, false, showPopup, null, null, null, null, null, 16127))) {
                if (function0 != null) {
                    function0.invoke();
                    return;
                }
                return;
            }
        }
    }

    /**
     * Swaps in the given tab with the usual retry loop; the tab decides the image or video path in
     * save and share.
     */
    public final void setMode(AnimeResultTab mediaType) {
        MutableStateFlow stateFlow = this.state;
        while (true) {
            Object value = stateFlow.getValue();
            if (stateFlow.compareAndSet(value, RestorationUiModel.copy$default((RestorationUiModel) value, null, null, null, null, false, null, false, false, null, null, null, mediaType, null, 12287))) {
                return;
            }
        }
    }

    public final void onShareClick(SocialPlatform shareTarget) {
        MutableStateFlow stateFlow = this.state;
        // An image share needs a non-empty output path; a null or empty path returns without
        // sharing or logging.
        if (((RestorationUiModel) stateFlow.getValue()).tab == AnimeResultTab.IMAGE) {
            String outputFilePath = ((RestorationUiModel) stateFlow.getValue()).outputFilePath;
            if (outputFilePath != null) {
                String path = outputFilePath.length() > 0 ? outputFilePath : null;
                if (path != null) {
                    result.SocialShare.shareMedia(core.AppContext.get(), path, "image/*", shareTarget);
                    AnalyticsKt.getAnalytics(Firebase.INSTANCE).logEvent("RESTORATION_CLICK_SHARE_IMAGE", new Bundle());
                    return;
                }
                return;
            }
            return;
        }
        // A video share first goes through saveVideo with the popup off, and the ShareCallback is
        // passed on as its callback.
        saveVideo(new ShareCallback(4, this, shareTarget), false);
        AnalyticsKt.getAnalytics(Firebase.INSTANCE).logEvent("RESTORATION_CLICK_SHARE_VIDEO", new Bundle());
    }

    /** RestorationActivity collects these and opens the picker. */
    public final kotlinx.coroutines.flow.MutableSharedFlow importGallery = kotlinx.coroutines.flow.SharedFlowKt.MutableSharedFlow(0, 1, kotlinx.coroutines.channels.BufferOverflow.DROP_OLDEST);

    /**
     * With no replay, one buffer slot and DROP_OLDEST, tryEmit never fails, but a signal sent with
     * no active collector is lost.
     */
    public final void openImportGallery() {
        this.importGallery.tryEmit(kotlin.Unit.INSTANCE);
    }

    /**
     * The standard tier's rewarded ad was watched: the save goes on.
     */
    public final void onRewardedAdWatched() {
        // Runs onSaveClick again, so the current tab once more chooses between the image and video
        // save.
        onSaveClick();
    }
}
