/*
 * Resolves a `ViewModel` through Koin. The Koin scope and creation extras come from the given
 * activity, and the result is stored in that activity's `ViewModelStore`. `kind` picks the class:
 * 0 gives `EditorViewModel2`, 1 gives `LayerViewModel`, and any other value gives `AdsViewModel`.
 * The return type is the base `ViewModel`, so callers cast to the class they asked for.
 */
package app.editor.callbacks

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModel
import app.ads.AdsViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.annotation.KoinInternalApi

class LayerViewModelProvider(
    private val owner: ComponentActivity,
    private val kind: Int,
) {
    operator fun invoke(): ViewModel = createViewModel()

    /**
     * The opt-in is required because `resolveViewModel` is marked with Koin's `KoinInternalApi`
     * annotation.
     */
    @OptIn(KoinInternalApi::class)
    private fun createViewModel(): ViewModel =
        when (kind) {
            // Every branch passes the same store, extras and scope, so the instance lives in this
            // activity's store and only the class differs.
            0 ->
                resolveViewModel(
                    EditorViewModel2::class,
                    owner.viewModelStore,
                    extras = owner.defaultViewModelCreationExtras,
                    scope = owner.getKoinScope(),
                )
            1 ->
                resolveViewModel(
                    LayerViewModel::class,
                    owner.viewModelStore,
                    extras = owner.defaultViewModelCreationExtras,
                    scope = owner.getKoinScope(),
                )
            else ->
                resolveViewModel(
                    AdsViewModel::class,
                    owner.viewModelStore,
                    extras = owner.defaultViewModelCreationExtras,
                    scope = owner.getKoinScope(),
                )
        }
}
