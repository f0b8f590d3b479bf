/*
 * View model for the video picker. It holds the album state in albumsFlow, starts album loading in
 * its own scope and builds paging sources for an album's videos. It passes its dependencies to
 * SubscriptionViewModel and also keeps them in fields that the overridden getters return.
 */
package ixvelio.app.remove.screen.video.picker;

import android.provider.MediaStore;

import ixvelio.app.remove.screen.picker.MediaPagingSource;
import android.content.Context;

import app.base.SubscriptionViewModel;

import kotlinx.coroutines.flow.StateFlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;

import java.io.File;

import network.AppPreferences;

import ixvelio.app.remove.repository.SubscriptionRepository;

import ixvelio.app.remove.screen.picker.ImagePickerUiModel;

import app.imagesave.ImageQueryProjectionsAlt;
import app.imagesave.ImageUtils;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

public final class VideoPickerViewModel extends SubscriptionViewModel {
    public final MutableStateFlow albumsFlow;
    public File cacheDir;
    public final Context context;
    public final AppPreferences eventTracker;
    public final ImageUtils dispatchers;
    public final SubscriptionRepository subscriptionRepository;
    public final ImageQueryProjectionsAlt savedStateHandle;

    public VideoPickerViewModel(
            ImageQueryProjectionsAlt savedStateHandle,
            SubscriptionRepository subscriptionRepository,
            ImageUtils dispatchers,
            Context context,
            AppPreferences eventTracker
    ) {
        super(dispatchers, subscriptionRepository, context, eventTracker);
        this.savedStateHandle = savedStateHandle;
        this.subscriptionRepository = subscriptionRepository;
        this.dispatchers = dispatchers;
        this.context = context;
        this.eventTracker = eventTracker;
        // albumsFlow starts from a default ImagePickerUiModel, so collectors receive a value
        // before any albums load.
        this.albumsFlow = StateFlowKt.MutableStateFlow(new ImagePickerUiModel());
        StateFlowKt.MutableStateFlow(false);
    }

    @Override
    public final ImageUtils getBitmapHandler() {
        // Returns the ImageUtils passed as the third constructor argument.
        return this.dispatchers;
    }

    @Override
    public final SubscriptionRepository getSubscriptionRepository() {
        return this.subscriptionRepository;
    }

    public final void refreshAlbums() {
        // The load runs in viewModelScope, so it is cancelled when the view model is cleared. Each
        // call launches a new load.
        BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, LoadVideoAlbumsTaskKt.loadVideoAlbumsTask(this));
    }

    /** The paged videos of one album, for the grid's pager. */
    public final MediaPagingSource createVideoPagingSource(String album) {
        // The external content URI of the video collection makes this source list videos. album is
        // passed on unchanged, and each call returns a new source.
        return new MediaPagingSource(this.context, MediaStore.Video.Media.EXTERNAL_CONTENT_URI, album);
    }
}
