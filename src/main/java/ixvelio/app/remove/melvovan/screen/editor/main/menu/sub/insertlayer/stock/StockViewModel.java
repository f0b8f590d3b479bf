package ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.insertlayer.stock;

import android.content.Context;

import el.v_2;

import ko.c2_2;
import ko.p1_2;

import stock.StockRepository;

import app.base.SubscriptionViewModel;

import app.imagesave.ImageUtils;

import network.AppPreferences;

import ixvelio.app.remove.repository.SubscriptionRepository;

/**
 * Holds the stock repository in scope and two state holders. The query starts as an empty string
 * and loading starts false.
 */
public final class StockViewModel extends SubscriptionViewModel {
    public final c2_2 pendingState;
    public final StockRepository scope;
    public final c2_2 listState;
    public String query = "";
    public boolean loading;

    public StockViewModel(StockRepository stockRepository, ImageUtils imageUtils, SubscriptionRepository subscriptionRepository, Context context, AppPreferences appPreferences) {
        super(imageUtils, subscriptionRepository, context, appPreferences);
        this.scope = stockRepository;
        // Both state holders start from the same shared initial value.
        v_2 initialValue = v_2.a;
        this.listState = p1_2.c(initialValue);
        this.pendingState = p1_2.c(initialValue);
    }
}
