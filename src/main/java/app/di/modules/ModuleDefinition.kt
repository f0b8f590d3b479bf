/*
 * Implements a two-argument function from a Koin Scope and ParametersHolder to a newly constructed
 * object, where the integer given at construction picks which constructor runs. Each branch
 * resolves its dependencies by type through scope.get, plus the Android context or application,
 * and passes them to a view model or helper constructor. The companion holds one shared instance
 * per index from 0 to 15. Resolution happens on every invoke call, so each requested type must be
 * registered in the scope by then.
 */
package app.di.modules

import android.content.Context
import androidx.lifecycle.SavedStateHandle
import app.imagesave.AppConfig
import app.imagesave.BitmapComposer
import app.imagesave.ImageQueryProjections
import app.imagesave.ImageUtils
import app.imagesave.SubscriptionManager
import app.imagesave.ImageQueryProjectionsAlt as VideoQueryProjections
import app.editor.EditorViewModel
import app.editor.UndoRedoStacks
import app.enhance.EnhanceViewModel
import home.HomeRepository
import kotlin.jvm.internal.Lambda
import login.LoginViewModel
import network.AppPreferences
import app.onboarding2.OnboardingViewModel
import app.onboarding2.SurveyViewModel
import org.koin.android.ext.koin.androidApplication
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.passport.NorviTraViewModel
import app.passport.SavedImagesViewModel
import result.ResultViewModel as AnimeResultViewModel
import ixvelio.app.remove.repository.SubscriptionRepository
import ixvelio.app.remove.screen.picker.ImagePickerViewModel
import ixvelio.app.remove.screen.video.picker.VideoPickerViewModel
import subscription.SubscriptionStatusViewModel
import app.remove.support.SubscriptionViewModel
import background.BackgroundListViewModel as ToolViewModel
import app.video.enhancer.VideoEnhancerViewModel

// Koin definitions; the index picks which object is built from the scope.
class ModuleDefinition(
    val index: Int
) : Lambda<Any>(2), (Scope, ParametersHolder) -> Any {
    /**
     * The params argument is never read, and every value comes from the scope. Any index not
     * matched by 0 through 14, including 15, negatives and larger numbers, falls to the else
     * branch and builds a VideoEnhancerViewModel.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): Any = when (index) {
        // Branches 0 to 3 share one shape: untyped scope.get calls whose types Kotlin infers from
        // each constructor's parameter types, with the Android context third. Reordering a
        // constructor's parameters changes which types these calls request.
        0 -> SubscriptionViewModel(
            scope.get(null, null),
            scope.get(null, null),
            scope.androidContext(),
            scope.get(null, null),
        )

        1 -> SavedImagesViewModel(
            scope.get(null, null),
            scope.get(null, null),
            scope.androidContext(),
            scope.get(null, null),
        )

        2 -> NorviTraViewModel(
            scope.get(null, null),
            scope.get(null, null),
            scope.androidContext(),
            scope.get(null, null),
        )

        3 -> SurveyViewModel(
            scope.get(null, null),
            scope.get(null, null),
            scope.androidContext(),
            scope.get(null, null),
        )

        // The locals are resolved in a different order from the constructor's arguments. Their
        // declared types fix what each get requests, and the values are then passed by position.
        4 -> {
            val imageUtils: ImageUtils = scope.get(null, null)
            val subscriptionRepository: SubscriptionRepository = scope.get(null, null)
            val appContext = scope.androidContext()
            val preferences: AppPreferences = scope.get(null, null)
            val savedStateHandle: SavedStateHandle = scope.get(null, null)
            OnboardingViewModel(
                appContext,
                savedStateHandle,
                preferences,
                imageUtils,
                subscriptionRepository,
            )
        }

        // UndoRedoStacks takes no dependencies. Branch 6 asks the scope for an UndoRedoStacks, so
        // one must be registered there for that branch to succeed.
        5 -> UndoRedoStacks()
        6 -> EditorViewModel(
            scope.get<SavedStateHandle>(null, null),
            scope.get<ImageUtils>(null, null),
            scope.get<SubscriptionRepository>(null, null),
            scope.androidContext(),
            scope.get<AppPreferences>(null, null),
            scope.get<UndoRedoStacks>(null, null),
            scope.get<HomeRepository>(null, null),
        )

        // The fully qualified name separates this EditorViewModel from the imported app.editor one
        // in branch 6. This one takes a BitmapComposer in place of the undo stacks and the home
        // repository.
        7 -> app.editor2.EditorViewModel(
            scope.get<SavedStateHandle>(null, null),
            scope.get<ImageUtils>(null, null),
            scope.get<SubscriptionRepository>(null, null),
            scope.androidContext(),
            scope.get<AppPreferences>(null, null),
            scope.get<BitmapComposer>(null, null),
        )

        8 -> ToolViewModel(
            scope.get(null, null),
            scope.get(null, null),
            scope.androidContext(),
            scope.get(null, null),
        )

        9 -> LoginViewModel(
            scope.get<SubscriptionManager>(null, null),
        )

        // Unlike the other branches, this one passes androidApplication() rather than
        // androidContext() as the third argument.
        10 -> AnimeResultViewModel(
            scope.get(null, null),
            scope.get(null, null),
            scope.androidApplication(),
            scope.get(null, null),
        )

        11 -> SubscriptionStatusViewModel(
            scope.get<SubscriptionManager>(null, null),
        )

        // Here, as in branches 13 to 15, the context is fetched with scope.get as a Context type
        // instead of through androidContext(). A Context must therefore be resolvable by type in
        // the scope.
        12 -> {
            val projections: ImageQueryProjections = scope.get(null, null)
            val repository: SubscriptionRepository = scope.get(null, null)
            val imageUtils: ImageUtils = scope.get(null, null)
            val context: Context = scope.get(null, null)
            val preferences: AppPreferences = scope.get(null, null)
            ImagePickerViewModel(
                context,
                preferences,
                imageUtils,
                projections,
                repository,
            )
        }

        // VideoQueryProjections is an import alias for ImageQueryProjectionsAlt, so this requests
        // that type, not the ImageQueryProjections used in branch 12.
        13 -> VideoPickerViewModel(
            scope.get<VideoQueryProjections>(null, null),
            scope.get<SubscriptionRepository>(null, null),
            scope.get<ImageUtils>(null, null),
            scope.get<Context>(null, null),
            scope.get<AppPreferences>(null, null),
        )

        14 -> EnhanceViewModel(
            scope.get<ImageUtils>(null, null),
            scope.get<SubscriptionRepository>(null, null),
            scope.get<Context>(null, null),
            scope.get<AppPreferences>(null, null),
            scope.get<coil.ImageLoader>(null, null),
        )

        else -> VideoEnhancerViewModel(
            scope.get<ImageUtils>(null, null),
            scope.get<SubscriptionRepository>(null, null),
            scope.get<Context>(null, null),
            scope.get<AppPreferences>(null, null),
        )
    }

    companion object {
        @JvmField val factory0 = ModuleDefinition(0)
        @JvmField val factory1 = ModuleDefinition(1)
        @JvmField val factory2 = ModuleDefinition(2)
        @JvmField val factory3 = ModuleDefinition(3)
        @JvmField val factory4 = ModuleDefinition(4)
        @JvmField val factory5 = ModuleDefinition(5)
        @JvmField val factory6 = ModuleDefinition(6)
        @JvmField val factory7 = ModuleDefinition(7)
        @JvmField val factory8 = ModuleDefinition(8)
        @JvmField val factory9 = ModuleDefinition(9)
        @JvmField val factory10 = ModuleDefinition(10)
        @JvmField val factory11 = ModuleDefinition(11)
        @JvmField val factory12 = ModuleDefinition(12)
        @JvmField val factory13 = ModuleDefinition(13)
        @JvmField val factory14 = ModuleDefinition(14)
        @JvmField val factory15 = ModuleDefinition(15)
    }
}
