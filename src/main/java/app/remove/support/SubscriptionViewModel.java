package app.remove.support;

import android.content.Context;

import app.base.BaseSubscriptionViewModel;
import app.imagesave.ImageUtils;

import ko.c2_2;
import ko.k1_2;
import ko.p1_2;

import network.AppPreferences;

import ixvelio.app.remove.repository.SubscriptionRepository;

public final class SubscriptionViewModel extends BaseSubscriptionViewModel {

    public final c2_2 resultState;
    public final k1_2 resultFlow;
    public final c2_2 loadingState;
    public final k1_2 loadingFlow;
    public final c2_2 errorState;

    public SubscriptionViewModel(ImageUtils utils, SubscriptionRepository repository, Context context, AppPreferences appPreferences) {
        super(utils, repository, context, appPreferences);
        // Result and error start as null and loading starts as false; resultFlow and loadingFlow
        // are built over those same objects, while errorState gets no such wrapper.
        this.resultState = p1_2.c(null);
        this.resultFlow = new k1_2(this.resultState);
        this.loadingState = p1_2.c(Boolean.FALSE);
        this.loadingFlow = new k1_2(this.loadingState);
        this.errorState = p1_2.c(null);
    }
}
