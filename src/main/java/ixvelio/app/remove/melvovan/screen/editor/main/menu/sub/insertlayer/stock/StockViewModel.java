/*
 * Holds state for the stock picker: the StockRepository in scope, two state flows, a query string
 * and a loading flag. Both flows start as empty lists; listState carries StockCollectionItem
 * values and pendingState carries StockPhotoItem values. The other constructor arguments go
 * straight to SubscriptionViewModel.
 */
package ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.insertlayer.stock;

import android.content.Context;

import java.util.List;

import kotlin.collections.EmptyList;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import stock.StockRepository;

import app.base.SubscriptionViewModel;

import app.imagesave.ImageUtils;

import network.AppPreferences;

import ixvelio.app.remove.repository.SubscriptionRepository;
import ixvelio.app.remove.melvovan.data.editor.stock.StockCollectionItem;
import ixvelio.app.remove.melvovan.data.editor.stock.StockPhotoItem;

public final class StockViewModel extends SubscriptionViewModel {
    public final MutableStateFlow<List<StockPhotoItem>> pendingState;
    public final StockRepository scope;
    public final MutableStateFlow<List<StockCollectionItem>> listState;
    public String query = "";
    public boolean loading;

    public StockViewModel(StockRepository stockRepository, ImageUtils imageUtils, SubscriptionRepository subscriptionRepository, Context context, AppPreferences appPreferences) {
        super(imageUtils, subscriptionRepository, context, appPreferences);
        this.scope = stockRepository;
        // Both state holders start from the same shared initial value.
        List initialValue = EmptyList.INSTANCE;
        // A state flow always holds a value, so collectors see an empty list before anything is
        // loaded.
        this.listState = StateFlowKt.MutableStateFlow(initialValue);
        this.pendingState = StateFlowKt.MutableStateFlow(initialValue);
    }
}
