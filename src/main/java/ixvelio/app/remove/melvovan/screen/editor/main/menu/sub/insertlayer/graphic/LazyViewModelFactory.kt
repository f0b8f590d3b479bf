package ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.insertlayer.graphic

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import app.onboarding.UiHelpers
import app.insertlayer.ui.InsertLayerViewModel
import layers.GroupViewModel
import layers.LayerViewModel
import dt.RemoveBackgroundEditorViewModel
import ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.insertlayer.stock.StockViewModel
import ixvelio.app.remove.melvovan.screen.home.list.HomeListViewModel
import app.melvovan.templatecategory.ProSubscriptionViewModel

/**
 * Builds the view model picked by index. Any index other than 0 to 6, negative included, yields
 * HomeListViewModel.
 */
class LazyViewModelFactory(
    val fragment: Fragment,
    val storeOwnerProvider: () -> ViewModelStoreOwner,
    val index: Int
) : kotlin.jvm.functions.Function0<androidx.lifecycle.ViewModel> {
    override operator fun invoke(): androidx.lifecycle.ViewModel {
        // The owner is resolved only on invoke, so a provider such as requireParentFragment(),
        // which throws without a parent, is not called when the factory is built.
        val owner = storeOwnerProvider()
        val store = owner.viewModelStore
        // Extras and scope always come from the fragment, even when the store belongs to another
        // owner.
        val extras = fragment.defaultViewModelCreationExtras
        val scope = UiHelpers.getKoinScope(fragment)
        return when (index) {
            0 -> UiHelpers.obtainViewModelDefault(GraphicViewModel::class, store, extras, scope)
            1 -> UiHelpers.obtainViewModelDefault(InsertLayerViewModel::class, store, extras, scope)
            2 -> UiHelpers.obtainViewModelDefault(StockViewModel::class, store, extras, scope)
            3 -> UiHelpers.obtainViewModelDefault(LayerViewModel::class, store, extras, scope)
            4 -> UiHelpers.obtainViewModelDefault(ProSubscriptionViewModel::class, store, extras, scope)
            5 -> UiHelpers.obtainViewModelDefault(GroupViewModel::class, store, extras, scope)
            6 -> UiHelpers.obtainViewModelDefault(RemoveBackgroundEditorViewModel::class, store, extras, scope)
            else -> UiHelpers.obtainViewModelDefault(HomeListViewModel::class, store, extras, scope)
        }
    }
}
