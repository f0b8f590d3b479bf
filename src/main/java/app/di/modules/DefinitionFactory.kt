/*
 * Builds the app's Koin-managed objects (a Room database, Retrofit services, repositories, helpers
 * and screen view models) from one function class whose integer index selects what to construct.
 * Each preset instance in the companion serves as a Koin definition lambda. When Koin resolves a
 * type, it calls invoke with the current scope, and the matching branch pulls its own dependencies
 * back out of that scope through get, androidContext or androidApplication. Because of these
 * nested lookups, every type a branch asks for must be resolvable in the same Koin setup, or
 * resolution fails at that point. The only state an instance holds is its index.
 */
package app.di.modules

import android.content.Context
import ads.AdManager
import anime.result.AnimeResultViewModel
import network.AppPreferences
import network.TokenApi
import androidx.room.Room
import category.CategoryRepository
import cutout.CutoutViewModel
import app.imagesave.AppConfig
import androidx.lifecycle.SavedStateHandle as AuxiliaryRepository
import imagesave.EditBackgroundArgs
import app.imagesave.ImageQueryProjections
import app.imagesave.ImageQueryProjectionsAlt
import app.imagesave.ImageSaveRepository
import app.imagesave.ImageUtils
import data.LocalImageDataSource
import app.imagesave.PendingSelection
import app.imagesave.ProjectRepository
import app.imagesave.SubscriptionManager
import app.video.enhancer.EnhanceVideoViewModel2
import app.video.enhancer.EnhanceVideoViewModel
import enhancevideo.EnhanceVideoScreenViewModel
import storage.FileCopier
import files.FileResolver
import image.ImageRepository
import okhttp3.OkHttpClient
import org.koin.android.ext.koin.androidApplication
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import passport.PassportTemplateLoader
import picker.PickerViewModel
import dt.RemoveBackgroundEditorViewModel
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import session.UserSession
import app.setting.ui.SettingViewModel
import ixvelio.app.remove.R
import ixvelio.app.remove.repository.SubscriptionRepository
import ixvelio.app.remove.repository.room.IxveLioDatabase
import ixvelio.app.remove.screen.anime.effects.EffectsViewModel
import ixvelio.app.remove.screen.removebg.editbackground.EditBackgroundViewModel
import app.startup.StartupViewModel
import app.dialogs.SubscriptionViewModel
import background.BackgroundViewModel as ToolViewModel

/**
 * Koin definitions; the index picks which dependency this instance builds.
 */
class DefinitionFactory(val index: Int) : (Scope, ParametersHolder) -> Any {

    /**
     * One shared instance exists for each index from 0 to 29. The field name does not decide what
     * gets built; only the number passed in does. So definitionRuleEngine yields an
     * ImageRepository, and definitionBackgroundViewModel (index 29) falls through to the else
     * branch and yields an EditBackgroundViewModel.
     */
    companion object {
        @JvmField val definitionCoordinator = DefinitionFactory(0)
        @JvmField val definitionRuleEngine = DefinitionFactory(1)
        @JvmField val definitionPassportTemplateLoader = DefinitionFactory(2)
        @JvmField val definitionDatabase = DefinitionFactory(3)
        @JvmField val definitionImageUtils = DefinitionFactory(4)
        @JvmField val definitionUpdateUseCase = DefinitionFactory(5)
        @JvmField val definitionApiService = DefinitionFactory(6)
        @JvmField val definitionSubscriptionRepository = DefinitionFactory(7)
        @JvmField val definitionImageQueryProjections = DefinitionFactory(8)
        @JvmField val definitionImageQueryProjectionsAlt = DefinitionFactory(9)
        @JvmField val definitionFileResolver = DefinitionFactory(10)
        @JvmField val definitionFileCopier = DefinitionFactory(11)
        @JvmField val definitionImageSaveRepository = DefinitionFactory(12)
        @JvmField val definitionUnitCombined = DefinitionFactory(13)
        @JvmField val definitionRepositoryProvider = DefinitionFactory(14)
        @JvmField val definitionRetrofitBuilder = DefinitionFactory(15)
        @JvmField val definitionMainViewModel = DefinitionFactory(16)
        @JvmField val definitionPurchaseViewModel = DefinitionFactory(17)
        @JvmField val definitionContextViewModel = DefinitionFactory(18)
        @JvmField val definitionPickerViewModel = DefinitionFactory(19)
        @JvmField val definitionSettingViewModel = DefinitionFactory(20)
        @JvmField val definitionSubscriptionViewModel = DefinitionFactory(21)
        @JvmField val definitionAnimeResultViewModel = DefinitionFactory(22)
        @JvmField val definitionAnimeViewModel = DefinitionFactory(23)
        @JvmField val definitionStartupViewModel = DefinitionFactory(24)
        @JvmField val definitionRemoveBackgroundEditorViewModel = DefinitionFactory(25)
        @JvmField val definitionPendingSelection = DefinitionFactory(26)
        @JvmField val definitionCutoutViewModel = DefinitionFactory(27)
        @JvmField val definitionToolViewModel = DefinitionFactory(28)
        @JvmField val definitionBackgroundViewModel = DefinitionFactory(29)
    }

    /**
     * Koin calls this each time it resolves a definition that uses this instance. The result is
     * typed Any, so the type Koin exposes it under comes from where the definition is registered,
     * not from this method.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): Any {
        // Dispatch is by exact index. A new definition needs a companion field with an unused
        // number and a matching branch placed before else, because any index without its own
        // branch builds an EditBackgroundViewModel.
        return when (this.index) {
            0 -> {
                val application = scope.androidApplication()
                val imageUtils = scope.get<ImageUtils>()
                val appPreferences = scope.get<AppPreferences>()
                // Dependencies are fetched in a different order from the constructor's parameters.
                // Since they are held in named locals, this only changes which lookup fails first.
                CategoryRepository(application, appPreferences, imageUtils)
            }

            1 -> {
                // This branch wraps ImageUtils, which index 4 supplies, in an ImageRepository.
                ImageRepository(scope.get<ImageUtils>())
            }

            2 -> {
                PassportTemplateLoader(scope.get<AppPreferences>())
            }

            // Renaming "ixvelio-database" opens a different, empty database file.
            3 -> {
                // With fallbackToDestructiveMigration, Room drops and recreates the tables when no
                // migration path leads from the stored schema version to IxveLioDatabase's
                // version. Data kept in this database is then lost on such an upgrade instead of
                // the app crashing.
                Room.databaseBuilder(scope.androidApplication(), IxveLioDatabase::class.java, "ixvelio-database")
                    .fallbackToDestructiveMigration()
                    .build()
            }

            4 -> {
                // This returns the ImageUtils value itself rather than constructing one, so every
                // resolution of this definition yields that same value.
                ImageUtils
            }

            5 -> {
                // This needs a resolvable UserSession, which no branch here builds.
                // StartupViewModel in index 24 depends on the SubscriptionManager made here.
                SubscriptionManager(
                    scope.get<AppPreferences>(), scope.get<UserSession>()
                )
            }

            6 -> {
                // As in index 4, AppConfig is referenced as a value, not constructed. Index 7
                // reads it back through get<AppConfig>.
                AppConfig
            }

            7 -> {
                // Every branch from 16 onward except 26 resolves this repository, so a failure
                // while constructing it surfaces in each of those view models.
                SubscriptionRepository(
                    scope.get<Context>(),
                    scope.get<AppConfig>(),
                    scope.get<AppPreferences>()
                )
            }

            8 -> {
                ImageQueryProjections(scope.androidApplication())
            }

            9 -> {
                ImageQueryProjectionsAlt(scope.androidApplication())
            }

            10 -> {
                FileResolver(scope.androidApplication())
            }

            11 -> {
                FileCopier(scope.androidApplication())
            }

            12 -> {
                // This resolves the FileCopier that index 11 constructs. The ImageSaveRepository
                // built here is in turn requested by indices 22 and 23.
                ImageSaveRepository(
                    scope.androidApplication(),
                    scope.get<AppPreferences>(),
                    scope.get<FileCopier>()
                )
            }

            13 -> {
                // This combines the file copier with the Room database from index 3. Indices 16,
                // 17 and 18 consume the result.
                LocalImageDataSource(
                    scope.androidApplication(),
                    scope.get<AppPreferences>(),
                    scope.get<FileCopier>(),
                    scope.get<IxveLioDatabase>()
                )
            }

            14 -> {
                // This turns the Retrofit instance found in the scope into an implementation of
                // AppPreferences, which Retrofit accepts only when AppPreferences is an interface.
                // That Retrofit instance does not come from index 15, which returns a TokenApi
                // rather than a Retrofit.
                scope.get<Retrofit>().create(
                    AppPreferences::class.java
                )
            }

            15 -> {
                val context = scope.get<Context>()
                // Token calls go through the client registered without authentication
                val okHttpClient = scope.get<OkHttpClient>(named("noAuth"))
                // The Gson converter factory must also be registered in the scope; it is not built
                // inline here.
                val converterFactory = scope.get<GsonConverterFactory>()
                // This builds a separate Retrofit just for TokenApi and keeps only the service
                // created from it. Retrofit's baseUrl rejects a URL whose path does not end in
                // "/", so the base_endpoint string resource must keep its trailing slash.
                Retrofit.Builder()
                    .client(okHttpClient)
                    .baseUrl(context.getString(R.string.base_endpoint))
                    .addConverterFactory(converterFactory)
                    .build()
                    .create(TokenApi::class.java)
            }

            16 -> {
                val imageUtils = scope.get<ImageUtils>()
                val subscriptionRepository = scope.get<SubscriptionRepository>()
                val application = scope.androidApplication()
                val appPreferences = scope.get<AppPreferences>()
                val localImageDataSource = scope.get<LocalImageDataSource>()
                // The video view models in indices 16, 17 and 18 share the same dependency set but
                // get their context three ways: the Application here, get<Context>() in 17 and
                // androidContext() in 18.
                EnhanceVideoViewModel(
                    application, appPreferences,
                    imageUtils,
                    localImageDataSource,
                    subscriptionRepository
                )
            }

            17 -> {
                val imageUtils = scope.get<ImageUtils>()
                val subscriptionRepository = scope.get<SubscriptionRepository>()
                val context = scope.get<Context>()
                val appPreferences = scope.get<AppPreferences>()
                val localImageDataSource = scope.get<LocalImageDataSource>()
                EnhanceVideoScreenViewModel(
                    context,
                    appPreferences,
                    imageUtils,
                    localImageDataSource,
                    subscriptionRepository
                )
            }

            18 -> {
                val context = scope.androidContext()
                val imageUtils = scope.get<ImageUtils>()
                val subscriptionRepository = scope.get<SubscriptionRepository>()
                val appPreferences = scope.get<AppPreferences>()
                val localImageDataSource = scope.get<LocalImageDataSource>()
                EnhanceVideoViewModel2(
                    context,
                    appPreferences,
                    imageUtils,
                    localImageDataSource,
                    subscriptionRepository
                )
            }

            19 -> {
                PickerViewModel(
                    scope.get<ImageUtils>(),
                    scope.get<SubscriptionRepository>(),
                    scope.get<Context>(),
                    scope.get<AppPreferences>()
                )
            }

            20 -> {
                SettingViewModel(scope.get<ImageUtils>(),
                    scope.get<SubscriptionRepository>(), scope.androidContext(), scope.get<AppPreferences>())
            }

            21 -> {
                val viewModel = SubscriptionViewModel(
                    scope.get<ImageUtils>(), scope.get<SubscriptionRepository>(),
                    scope.androidContext(), scope.get<AppPreferences>()
                )
                // A refresh starts before Koin hands the instance out, so each newly built
                // SubscriptionViewModel begins loading without its screen calling refreshAll.
                viewModel.refreshAll()
                viewModel
            }

            22 -> {
                AnimeResultViewModel(
                    scope.get<ImageUtils>(), scope.get<SubscriptionRepository>(),
                    scope.androidContext(), scope.get<AppPreferences>(), scope.get<ImageSaveRepository>()
                )
            }

            23 -> {
                EffectsViewModel(
                    scope.get<ImageUtils>(), scope.get<SubscriptionRepository>(),
                    scope.androidContext(), scope.get<AppPreferences>(), scope.get<ImageSaveRepository>()
                )
            }

            24 -> {
                // This is the widest branch. Besides the common four dependencies, it needs
                // ProjectRepository, AdManager and the SubscriptionManager from index 5; no branch
                // here builds the first two.
                StartupViewModel(
                    scope.get<ImageUtils>(), scope.get<SubscriptionRepository>(),
                    scope.androidContext(), scope.get<AppPreferences>(), scope.get<ProjectRepository>(),
                    scope.get<AdManager>(), scope.get<SubscriptionManager>()
                )
            }

            25 -> {
                // AuxiliaryRepository is SavedStateHandle under an import alias. Indices 25, 27,
                // 28 and the else branch resolve it from the scope, so they can only be resolved
                // where the scope supplies a SavedStateHandle.
                RemoveBackgroundEditorViewModel(
                    scope.get<ImageUtils>(), scope.get<SubscriptionRepository>(),
                    scope.androidContext(), scope.get<AppPreferences>(), scope.get<AuxiliaryRepository>()
                )
            }

            26 -> {
                // This branch takes no dependencies and constructs a new PendingSelection each
                // time it runs.
                PendingSelection()
            }

            27 -> {
                CutoutViewModel(
                    scope.get<ImageUtils>(), scope.get<SubscriptionRepository>(),
                    scope.androidContext(), scope.get<AppPreferences>(), scope.get<AuxiliaryRepository>()
                )
            }

            28 -> {
                ToolViewModel(
                    scope.get<ImageUtils>(), scope.get<SubscriptionRepository>(),
                    scope.androidContext(), scope.get<AppPreferences>(), scope.get<AuxiliaryRepository>()
                )
            }

            else -> {
                // Instead of the raw handle, this view model receives EditBackgroundArgs derived
                // from it through fromSavedStateHandle. The conversion happens here, before the
                // constructor runs.
                EditBackgroundViewModel(
                    scope.get<ImageUtils>(), scope.get<SubscriptionRepository>(),
                    scope.androidContext(), scope.get<AppPreferences>(), EditBackgroundArgs.fromSavedStateHandle(scope.get<AuxiliaryRepository>())
                )
            }
        }
    }
}
