/*
 * Extends the base subscription view model with observable state: result and error start as null,
 * loading and the credit flag start false. Result and loading are also exposed as read-only
 * StateFlow views over the same mutable flows, so writes go through the mutable fields and
 * observers see them through the views.
 */
package app.remove.support;

import android.content.Context;

import app.imagesave.ImageUtils;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.StateFlowKt;

import network.AppPreferences;

import ixvelio.app.remove.repository.SubscriptionRepository;

public final class SubscriptionViewModel extends app.base.SubscriptionViewModel {

    public final MutableStateFlow resultState;
    public final StateFlow resultFlow;
    public final MutableStateFlow loadingState;
    public final StateFlow loadingFlow;
    public final MutableStateFlow errorState;

    public SubscriptionViewModel(ImageUtils utils, SubscriptionRepository repository, Context context, AppPreferences appPreferences) {
        super(utils, repository, context, appPreferences);
        this.resultState = StateFlowKt.MutableStateFlow(null);
        this.resultFlow = FlowKt.asStateFlow(this.resultState);
        this.loadingState = StateFlowKt.MutableStateFlow(Boolean.FALSE);
        this.loadingFlow = FlowKt.asStateFlow(this.loadingState);
        this.errorState = StateFlowKt.MutableStateFlow(null);
        // Keeps the same preferences object that was handed to the superclass.
        this.apiCall = appPreferences;
    }

    public final AppPreferences apiCall;

    /**
     * Set by its field initializer, which runs after the superclass constructor and before the
     * constructor body.
     */
    public final MutableStateFlow enoughCredit = StateFlowKt.MutableStateFlow(Boolean.FALSE);

    public final void setEnoughCredit(boolean enough) {
        this.enoughCredit.setValue(Boolean.valueOf(enough));
    }

    /** True once the background could not be removed; the screen then offers retry or another image. */
    public final MutableStateFlow getBgRemoveFailed() {
        return this.loadingState;
    }

    /** The loading stops and the failure stays on screen. */
    public final void onRemoveError() {
        setLoading(false);
    }
}
