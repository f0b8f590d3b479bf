/*
 * Resolves one of several view models through Koin when invoked, acting as a no-argument function
 * so it can back a lazy delegate. The store comes from storeOwnerProvider, while the creation
 * extras and Koin scope always come from the fragment. That lets the store owner be the activity
 * while injection still uses the fragment's scope.
 */
package ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.insertlayer.graphic

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.viewmodel.resolveViewModel
import app.insertlayer.ui.InsertLayerViewModel
import layers.GroupViewModel
import layers.LayerViewModel
import dt.RemoveBackgroundEditorViewModel
import ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.insertlayer.stock.StockViewModel
import ixvelio.app.remove.melvovan.screen.home.list.HomeListViewModel
import app.melvovan.templatecategory.ProSubscriptionViewModel

class LazyViewModelFactory(
    val fragment: Fragment,
    val storeOwnerProvider: () -> ViewModelStoreOwner,
    val index: Int
) : kotlin.jvm.functions.Function0<androidx.lifecycle.ViewModel> {
    @OptIn(KoinInternalApi::class)
    override operator fun invoke(): androidx.lifecycle.ViewModel {
        // The provider is called on each invoke, so the owner's store is read only when a view
        // model is resolved.
        val owner = storeOwnerProvider()
        val store = owner.viewModelStore
        val extras = fragment.defaultViewModelCreationExtras
        val scope = fragment.getKoinScope()
        // Indexes 0 to 6 each pick one type, and any other value, negative ones included, falls
        // through to HomeListViewModel rather than failing.
        return when (index) {
            0 -> resolveViewModel(GraphicViewModel::class, store, extras = extras, scope = scope)
            1 -> resolveViewModel(InsertLayerViewModel::class, store, extras = extras, scope = scope)
            2 -> resolveViewModel(StockViewModel::class, store, extras = extras, scope = scope)
            3 -> resolveViewModel(LayerViewModel::class, store, extras = extras, scope = scope)
            4 -> resolveViewModel(ProSubscriptionViewModel::class, store, extras = extras, scope = scope)
            5 -> resolveViewModel(GroupViewModel::class, store, extras = extras, scope = scope)
            6 -> resolveViewModel(RemoveBackgroundEditorViewModel::class, store, extras = extras, scope = scope)
            else -> resolveViewModel(HomeListViewModel::class, store, extras = extras, scope = scope)
        }
    }
}
