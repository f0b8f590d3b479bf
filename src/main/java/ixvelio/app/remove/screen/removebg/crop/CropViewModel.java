/*
 * View model of the crop screen. Screen state lives in uiState, which starts as a CropUiModel with
 * an empty ratio list and every other field null. The constructor then replaces that list with
 * eight ratio choices: free, original and six fixed ratios. cropRect starts CropCoroutine in
 * viewModelScope, the same call the done button makes. The work is therefore cancelled only when
 * this view model is cleared.
 */
package ixvelio.app.remove.screen.removebg.crop;

import android.content.Context;

import app.base.SubscriptionViewModel;

import kotlinx.coroutines.flow.StateFlowKt;

import imaging.CropOptions;
import app.imagesave.ImageUtils;

import kotlinx.coroutines.flow.MutableStateFlow;

import network.AppPreferences;

import android.graphics.Rect;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

import ixvelio.app.remove.repository.SubscriptionRepository;

import kotlin.collections.CollectionsKt;

public final class CropViewModel extends SubscriptionViewModel {

    /**
     * Starts as a StateFlow holding null.
     */
    public final MutableStateFlow pendingCrop;
    public final MutableStateFlow uiState;
    public final CropOptions cropOptions;
    public String croppedMaskPath;
    public String croppedPath;

    public CropViewModel(
            ImageUtils imageUtils,
            SubscriptionRepository subscriptionRepository,
            Context context,
            AppPreferences appPreferences,
            CropOptions cropOptions
    ) {
        super(imageUtils,subscriptionRepository, context,appPreferences);
        this.cropOptions=cropOptions;
        // Ratios start empty, so anything reading this flow before the update below sees no
        // choices.
        this.uiState=StateFlowKt.MutableStateFlow(new CropUiModel(kotlin.collections.EmptyList.INSTANCE,null,null,null,null,null,null));
        this.pendingCrop=StateFlowKt.MutableStateFlow(null);

        // Publish the available crop ratios.
        Object value;
        // Compare-and-set loop. It rereads the value and rebuilds the copy if another writer
        // changed uiState in between. Mask 126 keeps every field but ratios, so only the list of
        // eight ratios is replaced.
        do {
            value = this.uiState.getValue();
        } while (!this.uiState.compareAndSet(value, CropUiModel.copy((CropUiModel) value, CollectionsKt.listOf(new Ratio[]{RatioPreset.FREE, RatioPreset.ORIGINAL, new CustomRatio(1, 1), new CustomRatio(2, 3), new CustomRatio(3, 4), new CustomRatio(16, 9), new CustomRatio(3, 2), new CustomRatio(4, 3)}), null, null, null, null, null, null, 126)));
    }

    /** The error dialog's retry of a failed crop. */
    public final void cropRect(Rect rect) {
        BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new CropCoroutine(rect, this));
    }
}
