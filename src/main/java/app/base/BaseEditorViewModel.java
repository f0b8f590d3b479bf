package app.base;

import android.content.Context;

import app.imagesave.ImageUtils;

import ho.b2_2;

import androidx.lifecycle.ViewModelKt;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;
import ko.s1_2;
import ko.u1_2;

import network.AppPreferences;

import ixvelio.app.remove.repository.SubscriptionRepository;


import util.BooleanExtensions;

public abstract class BaseEditorViewModel extends SubscriptionViewModel {
    public final ko.k1_2 counter;

    public abstract String getTitle();

    public BaseEditorViewModel(ImageUtils bitmapHandler, SubscriptionRepository subscriptionRepository, Context context, AppPreferences call) {
        super(bitmapHandler, subscriptionRepository, context, call);
        Intrinsics.checkNotNullParameter(bitmapHandler, "bitmapHandler");
        Intrinsics.checkNotNullParameter(subscriptionRepository, "subscriptionRepository");
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(call, "call");
        // Collect the banner-derived count into a state flow, started eagerly in the view-model scope with 0
        MutableStateFlow bannerState = this.bannerState;
        BannerCollector collector = new BannerCollector(bannerState, this, 0);
        CoroutineScope scope = ViewModelKt.getViewModelScope(this);
        u1_2 started = s1_2.b;
        Integer initialValue = 0;
        s4.s_2 config = uj.b0_2.n(collector);
        MutableStateFlow state = StateFlowKt.MutableStateFlow(initialValue);
        CoroutineContext sharingContext = (CoroutineContext) config.d_4;
        ko.h_2 upstream = (ko.h_2) config.b;
        int start;
        // start is 1 only when the start mode equals s1_2.a, and 4 otherwise.
        if (Intrinsics.areEqual(started, s1_2.a)) {
            start = 1;
        } else {
            start = 4;
        }
        ko.b1_2 block = new ko.b1_2(started, upstream, state, initialValue, null);
        CoroutineContext coroutineContext = uj.b0_2.L(scope, sharingContext);
        ho.a_2 coroutine;
        if (start == 2) {
            coroutine = new ho.u1_2(coroutineContext, block);
        } else {
            coroutine = new b2_2(coroutineContext, true);
        }
        coroutine.k0(start, coroutine, block);
        this.counter = new ko.k1_2(state);
    }

    /**
     * A count of zero or below counts as empty. For example, 0 gives true and 3 gives false.
     */
    public final boolean isEmpty() {
        Number value = (Integer) this.counter.a.getValue();
        return BooleanExtensions.toBooleanValue(value != null ? Boolean.valueOf(value.intValue() <= 0) : null);
    }
}
