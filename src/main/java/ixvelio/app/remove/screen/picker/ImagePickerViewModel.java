/*
 * View model for the picker that holds the UI state and a loading flag as StateFlows and serves
 * paged MediaStore images for one album. albumFlow builds a Pager whose source queries external
 * images for the given album, cached in viewModelScope. refreshAlbums launches the album-loading
 * task in that same scope. awaitIdle lets callers suspend until loadingState turns false.
 */
package ixvelio.app.remove.screen.picker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.activity.result.ActivityResult;
import android.net.Uri;

import androidx.paging.Pager;

import app.imagesave.ImageQueryProjections;
import app.imagesave.ImageUtils;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import java.io.File;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import androidx.paging.PagingConfig;

import network.AppPreferences;

import ixvelio.app.remove.repository.SubscriptionRepository;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.flow.FlowKt;
import kotlin.jvm.internal.Intrinsics;

import android.provider.MediaStore;

import app.base.BaseToolActivity;
import app.base.SubscriptionViewModel;

public final class ImagePickerViewModel extends SubscriptionViewModel {
    public File cameraImageFile;
    public Uri cameraImageUri;
    public final Context context;
    public final ImageQueryProjections pickerSource;
    public final AppPreferences sessionStore;
    public final SubscriptionRepository subscriptionRepository4;
    /**
     * Starts false; awaitIdle waits on it.
     */
    public final MutableStateFlow loadingState;
    /**
     * Starts as an ImagePickerUiModel with no albums and no selection.
     */
    public final MutableStateFlow uiState10;
    public final ImageUtils provider;

    public ImagePickerViewModel(Context context, AppPreferences sessionStore, ImageUtils provider, ImageQueryProjections pickerSource, SubscriptionRepository subscriptionRepository4) {
        super(provider, subscriptionRepository4, context, sessionStore);
        this.pickerSource = pickerSource;
        this.subscriptionRepository4 = subscriptionRepository4;
        this.provider = provider;
        this.context = context;
        this.sessionStore = sessionStore;
        this.uiState10 = StateFlowKt.MutableStateFlow(new ImagePickerUiModel());
        this.loadingState = StateFlowKt.MutableStateFlow(Boolean.FALSE);
    }

    public final Flow albumFlow(String album) {
        Intrinsics.checkNotNullParameter(album, "album");
        // Pages hold 20 items.
        PagingConfig pagingConfig = new PagingConfig(20);
        // The lambda runs each time the Pager needs a fresh source, such as after invalidation, so
        // every load gets a new MediaPagingSource. cachedIn keeps the loaded pages in
        // viewModelScope, so several collectors, and re-collection after a configuration change,
        // share them instead of querying again.
        return androidx.paging.CachedPagingDataKt.cachedIn((Flow) new Pager(pagingConfig, () -> new MediaPagingSource(this.context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, album)).getFlow(), androidx.lifecycle.ViewModelKt.getViewModelScope(this));
    }

    public final void refreshAlbums() {
        // Because it runs in viewModelScope, the task is cancelled when the view model is cleared.
        BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, ImagePickerViewModelLoaderKt.albumLoadTask(this));
    }

    public final Object awaitIdle(Continuation continuation2) {
        // Waits for the first time loadingState is false. The suspend marker is returned while
        // waiting, and Unit once it is idle.
        Object objCollect = FlowKt.first(this.loadingState, (loading, continuation) -> !((Boolean) loading), continuation2);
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
