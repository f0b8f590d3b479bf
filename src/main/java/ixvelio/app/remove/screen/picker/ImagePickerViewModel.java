package ixvelio.app.remove.screen.picker;

import android.content.Context;
import android.net.Uri;

import androidx.appcompat.app.s0_2;

import app.imagesave.ImageQueryProjections;
import app.imagesave.ImageUtils;
import dl.Unit;
import hl.Continuation2;
import coroutines.CoroutineSingletons;
import java.io.File;

import ko.Flow;
import ko.StateFlow;
import ko.StateFlows;

import n6.PagingConfig;

import network.AppPreferences;

import ixvelio.app.remove.repository.SubscriptionRepository;

import uj.BuildersKt;
import uj.FlowCollect;
import uj.Intrinsics;

import photoeditor.callbacks.PhotoEditorCallback;

import x3.IndexedFlow;

import app.base.SubscriptionViewModel;

/**
 * Picker view model holding the camera output target, the album list state and a loading flag.
 */
public final class ImagePickerViewModel extends SubscriptionViewModel {
    /**
     * Both are null until assigned. Camera results are dropped while they are null.
     */
    public File cameraImageFile;
    public Uri cameraImageUri;
    public final Context context;
    public final ImageQueryProjections pickerSource;
    public final AppPreferences sessionStore;
    public final SubscriptionRepository subscriptionRepository4;
    public final StateFlow loadingState;
    public final StateFlow uiState10;
    public final ImageUtils provider;

    public ImagePickerViewModel(Context context, AppPreferences sessionStore, ImageUtils provider, ImageQueryProjections pickerSource, SubscriptionRepository subscriptionRepository4) {
        super(provider, subscriptionRepository4, context, sessionStore);
        this.pickerSource = pickerSource;
        this.subscriptionRepository4 = subscriptionRepository4;
        this.provider = provider;
        this.context = context;
        this.sessionStore = sessionStore;
        // Starts with no album selected and loading false.
        this.uiState10 = StateFlows.createStateFlow(new ImagePickerUiModel());
        this.loadingState = StateFlows.createStateFlow(Boolean.FALSE);
    }

    /**
     * The album name must not be null. Each call builds a new paging flow with a default
     * PagingConfig for that album.
     */
    public final Flow albumFlow(String album) {
        Intrinsics.checkNotNullParameter(album, "album");
        PagingConfig pagingConfig = new PagingConfig();
        return com.bumptech.glide.f_2.j((Flow) new s0_2(pagingConfig, new PhotoEditorCallback(2, this, album)).b, com.facebook.appevents.k_2.w(this));
    }

    public final void refreshAlbums() {
        // Each call launches another load; calls that overlap are not merged here.
        BuildersKt.launch$default(com.facebook.appevents.k_2.w(this), null, 0, new ImagePickerViewModelLoader(this, null), 3);
    }

    public final Object awaitIdle(Continuation2 continuation2) {
        // Collects loadingState through IndexedFlow. The suspend marker is returned while waiting,
        // and Unit once collection ends.
        Object objCollect = FlowCollect.collect(new IndexedFlow(this.loadingState, 13), continuation2);
        return objCollect == CoroutineSingletons.COROUTINE_SUSPENDED ? objCollect : Unit.INSTANCE;
    }

    @Override
    public final ImageUtils getBitmapHandler() {
        return provider;
    }

    @Override
    public final SubscriptionRepository getSubscriptionRepository() {
        return subscriptionRepository4;
    }
}
