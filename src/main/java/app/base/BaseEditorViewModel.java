/*
 * Base view model for editors. It turns the inherited bannerState flow into a shared Integer
 * counter via BannerCollector and answers whether that count is empty. Subclasses supply only
 * getTitle, and the constructor arguments go straight to SubscriptionViewModel.
 */
package app.base;

import android.content.Context;

import app.imagesave.ImageUtils;

import androidx.lifecycle.ViewModelKt;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.SharingStarted;
import kotlinx.coroutines.flow.StateFlow;

import network.AppPreferences;

import ixvelio.app.remove.repository.SubscriptionRepository;


import app.util.AppUtils;

public abstract class BaseEditorViewModel extends SubscriptionViewModel {
    /**
     * Integer count derived from bannerState and held in viewModelScope; all collectors, such as a
     * bottom bar count, share this one upstream.
     */
    public final StateFlow counter;

    public abstract String getTitle();

    public BaseEditorViewModel(ImageUtils bitmapHandler, SubscriptionRepository subscriptionRepository, Context context, AppPreferences call) {
        super(bitmapHandler, subscriptionRepository, context, call);
        Intrinsics.checkNotNullParameter(bitmapHandler, "bitmapHandler");
        Intrinsics.checkNotNullParameter(subscriptionRepository, "subscriptionRepository");
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(call, "call");
        MutableStateFlow bannerState = this.bannerState;
        BannerCollector collector = new BannerCollector(bannerState, this, 0);
        CoroutineScope scope = ViewModelKt.getViewModelScope(this);
        // Lazily starts collecting at the first subscriber and keeps running until viewModelScope
        // ends; until the first emission the value is the initial 0.
        this.counter = FlowKt.stateIn(collector, scope, SharingStarted.Companion.getLazily(), 0);
    }

    /**
     * True when the count is zero or negative, e.g. 0 gives true and 3 gives false; a null value
     * hands null to AppUtils.orFalse. Before anything collects counter, the initial 0 makes this
     * true.
     */
    public final boolean isEmpty() {
        Number value = (Integer) this.counter.getValue();
        return AppUtils.orFalse(value != null ? Boolean.valueOf(value.intValue() <= 0) : null);
    }
}
