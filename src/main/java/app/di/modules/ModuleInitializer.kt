// Koin's definition internals are used directly here instead of its inline DSL.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package app.di.modules

import app.ads2.ConsentManager
import ads.AdManager
import ixvelio.app.remove.ads.admob.OpenAdsManager
import androidx.work.ListenableWorker
import anime.result.AnimeResultViewModel
import enhance.anime.result.EnhanceAnimeViewModel
import network.AppPreferences
import network.AuthInterceptor
import network.TimeoutInterceptor
import network.TokenApi
import network.TokenAuthenticator
import network.TokenManager
import network.TokenStore
import background.BackgroundListViewModel
import background.BackgroundViewModel
import dt.RemoveBackgroundEditorViewModel
import cutout.CutoutViewModel as BackgroundRemoverViewModel
import okhttp3.logging.HttpLoggingInterceptor as ApiCache
import category.CategoryRepository
import home.HomeRepository
import stock.StockRepository
import retrofit2.converter.gson.GsonConverterFactory as JsonConverterFactory
import app.imagesave.AppConfig
import app.imagesave.BitmapComposer
import data.LocalImageDataSource as ImageCache
import app.imagesave.SaveManager as ImageCleaner
import app.imagesave.ExportSession as ImageExporter
import app.imagesave.ImageQueryProjections
import app.imagesave.ImageQueryProjectionsAlt
import app.imagesave.ImageSaveRepository
import app.imagesave.ImageUtils
import app.imagesave.PendingSelection
import app.imagesave.ProjectRepository
import app.imagesave.SubscriptionManager
import app.dialogs.PlanViewModel
import app.dialogs.SubscriptionViewModel
import editor.EditorCallbackViewModel as EditorCallbacksViewModel
import editor.LayerEditorViewModel as EditorViewModel
import app.enhance.EnhanceViewModel
import home.HomeViewModel as HomeScreenViewModel
import app.time.TimeProvider as HomeViewModel
import okhttp3.OkHttpClient as ApiService
import okhttp3.Cache as HttpClientConfig
import okhttp3.Interceptor as HttpClientFactory
import picker.PickerViewModel as ImageSourceViewModel
import java.io.File
import com.google.gson.Gson as JsonConfig
import collection.CollectionViewModel as LayerEditViewModel
import ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.insertlayer.graphic.GraphicViewModel as LayersViewModel
import app.debug.DebugInterceptor as LegacyApi
import coil.ImageLoader as EventLogger
import image.ImageRepository
import activityresult.NotificationChannelHelper
import app.onboarding2.OnboardingViewModel
import app.onboarding2.SurveyViewModel
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.definition.indexKey
import org.koin.core.instance.FactoryInstanceFactory
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.core.registry.ScopeRegistry
import app.calterix.PassportEditorViewModel
import app.editor.UndoRedoStacks
import app.norvitra.NorviTraEditorViewModel
import passporthome.NorviTraHomeViewModel as NorviTraScreenMode
import app.remove.support.SubscriptionViewModel as PassportPhotoViewModel
import app.passport.NorviTraViewModel
import app.passport.SavedImagesViewModel
import passport.PassportTemplateLoader
import photoeditor.callbacks.EditorViewModel as PhotoEditorCallbackViewModel
import retrofit2.Retrofit as PremiumPlanSheet
import subscription.SubscriptionStatusViewModel as PremiumViewModel
import app.melvovan.templatecategory.ProSubscriptionViewModel
import app.removeobject.RemoveObjectViewModel
import app.restoration.RestorationViewModel
import result.ResultViewModel
import app.setting.ui.SettingViewModel
import settings.SettingsViewModel
import login.LoginViewModel
import ixvelio.app.remove.melvovan.screen.home.MelvoVanHomeViewModel as MelvoVanViewModel
import ixvelio.app.remove.repository.SubscriptionRepository
import ixvelio.app.remove.repository.room.IxveLioDatabase
import ixvelio.app.remove.screen.anime.effects.EffectsViewModel
import ixvelio.app.remove.screen.photoeditor.filter.PhotoEditorViewModel
import ixvelio.app.remove.screen.picker.ImagePickerViewModel
import ixvelio.app.remove.screen.profilephoto.ProfilePhotoViewModel
import ixvelio.app.remove.screen.removebg.crop.CropViewModel
import imaging.CropOptions
import ixvelio.app.remove.screen.removebg.editbackground.EditBackgroundViewModel
import ixvelio.app.remove.screen.skywizard.SkyWizardViewModel
import ixvelio.app.remove.screen.video.enhance.worker.EnhanceVideoClearWorker
import ixvelio.app.remove.screen.video.enhance.worker.EnhanceVideoUploadWorker
import ixvelio.app.remove.screen.video.picker.VideoPickerViewModel
import ixvelio.app.remove.service.IxveLioFirebaseMessagingService
import ixvelio.app.remove.melvovan.screen.backgroundgeneration.BackgroundGenerationViewModel
import ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.insertlayer.gallery.GalleryPickerViewModel
import app.insertlayer.ui.InsertLayerViewModel
import ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.insertlayer.stock.StockViewModel
import ixvelio.app.remove.melvovan.screen.home.list.HomeListViewModel
import app.startup.StartupViewModel
import storage.FileCopier
import files.FileResolver as FileStorage
import app.base.SubscriptionViewModel as SubscriptionViewModelBase
import app.remove.editor.SuperEraseEditorViewModel
import app.remove.editor.SuperEraseResources
import app.remove.editor.SuperEraseResultViewModel
import templatebase.TemplateViewModel
import com.lyft.kronos.KronosClock as UserSession
import session.UserSession as ClockSession
import org.koin.core.instance.SingleInstanceFactory
import app.video.enhancer.EnhanceVideoViewModel
import app.video.enhancer.EnhanceVideoViewModel2
import app.video.enhancer.VideoEnhancerViewModel
import enhancevideo.EnhanceVideoScreenViewModel as MelroTiaViewModel

/**
 * Registers the app's Koin definitions into a Module, choosing one of six groups by the index
 * given to the constructor. Each instance is itself a function of a Module, and invoke just
 * forwards to defineModule, so the companion's prebuilt values can be handed to any module builder
 * that takes such a function. Every definition lives in the root scope. Singletons are wrapped in
 * SingleInstanceFactory and, when the module was created with createdAtStart, queued in
 * eagerInstances. Factories are wrapped in FactoryInstanceFactory and build anew on each lookup.
 * The definition lambdas come from ServiceDefinition, DefinitionFactory, ViewModelFactories and
 * ModuleDefinition and run only when Koin builds a bean, so every module a bean reads from must be
 * loaded by then.
 */
class ModuleInitializer(
    private val moduleIndex: Int
) : (Module) -> Unit {

    /**
     * Lets an instance serve directly as the Module function. Calling it twice on the same Module
     * repeats exactly the same registrations under the same keys.
     */
    override fun invoke(session: Module) {
        defineModule(session)
    }

    /**
     * Only moduleIndex picks the branch and nothing else in the instance is read, so a given
     * instance always writes the same definitions.
     */
    fun defineModule(session: Module) {
        // Indices 0 to 4 each have their own branch. Index 5, used by screenModule, falls to else,
        // and so does any other Int, including negatives.
        when (moduleIndex) {
            // Index 0, workerModule: a notification helper factory, singletons for the time
            // provider, consent, ads and messaging, and the two video worker factories.
            0 -> {
                // rootScopeQualifier puts each definition in Koin's root scope, so it resolves
                // from a plain get without opening a custom scope. Every branch fetches it the
                // same way.
                val rootScope = ScopeRegistry.rootScopeQualifier
                // A factory, so each lookup of NotificationChannelHelper runs
                // ServiceDefinition.resourceProvider again and Koin caches nothing. Factories are
                // never queued in eagerInstances.
                session.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootScope, NotificationChannelHelper::class, null, ServiceDefinition.resourceProvider, Kind.Factory)))
                val viewModelDefinition = ServiceDefinition.timeProvider
                // HomeViewModel is imported as app.time.TimeProvider, so this singleton is keyed
                // by TimeProvider's class. home.HomeViewModel, imported as HomeScreenViewModel, is
                // a separate key in the else branch. The also block indexes the factory before it
                // is returned, so registeredViewModel is already in the module's mappings here.
                val registeredViewModel = SingleInstanceFactory(BeanDefinition(rootScope, HomeViewModel::class, null, viewModelDefinition, Kind.Singleton)).also { session.indexPrimaryType(it) }
                // _createdAtStart reflects how the Module was created. When it is true, this
                // singleton is built when Koin creates its eager instances, not on first lookup.
                // Most singletons in this file follow the same two-line pattern.
                if (session._createdAtStart) session.eagerInstances.add(registeredViewModel)
                val definition = ServiceDefinition.fileStorage
                // ConsentManager, OpenAdsManager and the messaging service below each keep one
                // cached instance. That instance is built from its ServiceDefinition lambda the
                // first time it is needed, or eagerly as described above.
                val consentRecord = SingleInstanceFactory(BeanDefinition(rootScope, ConsentManager::class, null, definition, Kind.Singleton)).also { session.indexPrimaryType(it) }
                if (session._createdAtStart) session.eagerInstances.add(consentRecord)
                val uiStateDefinition = ServiceDefinition.fileRepository
                val uiStateRecord = SingleInstanceFactory(BeanDefinition(rootScope, OpenAdsManager::class, null, uiStateDefinition, Kind.Singleton)).also { session.indexPrimaryType(it) }
                if (session._createdAtStart) session.eagerInstances.add(uiStateRecord)
                val messagingDefinition = ServiceDefinition.messagingService
                val messagingRecord = SingleInstanceFactory(BeanDefinition(rootScope, IxveLioFirebaseMessagingService::class, null, messagingDefinition, Kind.Singleton)).also { session.indexPrimaryType(it) }
                if (session._createdAtStart) session.eagerInstances.add(messagingRecord)
                // Workers are also bound to ListenableWorker so they can be looked up by that type.
                val uploadWorkerDefinition = ServiceDefinition.uploadWorker
                // The qualifier is null, so the primary key is the worker class alone.
                // Kind.Factory means each lookup builds a new worker object.
                val uploadWorkerMapping = BeanDefinition(rootScope, EnhanceVideoUploadWorker::class, null, uploadWorkerDefinition, Kind.Factory)
                // This one wrapper object is stored under both the primary key and the
                // ListenableWorker key below, so both lookups run the same definition.
                val uploadWorkerProvider = FactoryInstanceFactory(uploadWorkerMapping)
                // indexPrimaryType indexes only under the definition's primary type. The
                // ListenableWorker binding therefore has to be added by hand afterwards.
                session.indexPrimaryType(uploadWorkerProvider)
                // key0 serves both as the extra entry in secondaryTypes and as the class part of
                // the extra index key.
                val key0 = ListenableWorker::class
                val key1 = uploadWorkerProvider.beanDefinition
                // Appending to secondaryTypes records on the definition that it also satisfies
                // ListenableWorker. The list alone adds no mapping, which is why the key is built
                // and stored explicitly next.
                key1.secondaryTypes = key1.secondaryTypes.plus(key0)
                // The key combines ListenableWorker with a qualifier named after the worker class
                // and the definition's scope qualifier. It matches only a ListenableWorker lookup
                // with that qualifier in that scope.
                val key = indexKey(key0, named(EnhanceVideoUploadWorker::class.java.name), key1.scopeQualifier)
                // Example: java.name includes the package, so the qualifier value is
                // ixvelio.app.remove.screen.video.enhance.worker.EnhanceVideoUploadWorker. Map.put
                // stores the factory under that key and replaces, without any check here, whatever
                // was stored under it before.
                session.mappings.put(key, uploadWorkerProvider)
                // The clear worker repeats the upload worker's steps one for one, with its own
                // class as the primary type and as the qualifier name.
                val clearWorkerDefinition = ServiceDefinition.clearWorker
                val clearWorkerMapping = BeanDefinition(rootScope, EnhanceVideoClearWorker::class, null, clearWorkerDefinition, Kind.Factory)
                val clearWorkerProvider = FactoryInstanceFactory(clearWorkerMapping)
                session.indexPrimaryType(clearWorkerProvider)
                val key2 = ListenableWorker::class
                val key3 = clearWorkerProvider.beanDefinition
                key3.secondaryTypes = key3.secondaryTypes.plus(key2)
                // Here the qualifier value is
                // ixvelio.app.remove.screen.video.enhance.worker.EnhanceVideoClearWorker. The two
                // ListenableWorker keys differ only in this qualifier, and that is what keeps the
                // second put from overwriting the upload worker's entry.
                val key4 = indexKey(key2, named(EnhanceVideoClearWorker::class.java.name), key3.scopeQualifier)
                session.mappings.put(key4, clearWorkerProvider)
                // Order inside a branch does not affect lookups, since nothing is built until a
                // bean is requested or eagerly created.
                val adManagerRecord = SingleInstanceFactory(BeanDefinition(rootScope, AdManager::class, null, ServiceDefinition.adManager, Kind.Singleton)).also { session.indexPrimaryType(it) }
                if (session._createdAtStart) session.eagerInstances.add(adManagerRecord)
            }

            // Index 1, networkModule: the token singletons, the HTTP cache directory and cache,
            // several interceptors, the authenticator, two qualified OkHttp clients and the image
            // loader.
            1 -> {
                val rootScope = ScopeRegistry.rootScopeQualifier
                val definition2 = ServiceDefinition.tokenStore
                // TokenStore and TokenManager are the only singletons in this branch, so every
                // consumer shares their instances. Everything else here is a factory.
                val definition3 = SingleInstanceFactory(BeanDefinition(rootScope, TokenStore::class, null, definition2, Kind.Singleton)).also { session.indexPrimaryType(it) }
                if (session._createdAtStart) session.eagerInstances.add(definition3)
                val definition4 = ServiceDefinition.httpCacheDir
                // Keyed under java.io.File with no qualifier, so any unqualified get<File>() in
                // the app resolves here. ServiceDefinition.httpCacheDir runs again on each lookup.
                session.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootScope, File::class, null, definition4, Kind.Factory)))
                val definition5 = ServiceDefinition.httpCache
                // HttpClientConfig is imported as okhttp3.Cache. As a factory, each lookup runs
                // httpCache again and Koin keeps no Cache between calls.
                session.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootScope, HttpClientConfig::class, null, definition5, Kind.Factory)))
                val definition6 = ServiceDefinition.loggingInterceptor
                // ApiCache is imported as HttpLoggingInterceptor, so this key is the logging
                // interceptor's class.
                session.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootScope, ApiCache::class, null, definition6, Kind.Factory)))
                val definition7 = ServiceDefinition.tokenManager
                val definition8 = SingleInstanceFactory(BeanDefinition(rootScope, TokenManager::class, null, definition7, Kind.Singleton)).also { session.indexPrimaryType(it) }
                if (session._createdAtStart) session.eagerInstances.add(definition8)
                val definition9 = ServiceDefinition.authInterceptor
                // As factories, AuthInterceptor and TokenAuthenticator get no shared instance from
                // Koin. Anything they need to share must come from singletons such as those above.
                session.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootScope, AuthInterceptor::class, null, definition9, Kind.Factory)))
                val definition10 = ServiceDefinition.tokenAuthenticator
                session.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootScope, TokenAuthenticator::class, null, definition10, Kind.Factory)))
                val definition11 = ServiceDefinition.headerInterceptor
                session.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootScope, TimeoutInterceptor::class, null, definition11, Kind.Factory)))
                val definition12 = ServiceDefinition.debugInterceptor
                // LegacyApi is imported as app.debug.DebugInterceptor, so the key is
                // DebugInterceptor.
                session.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootScope, LegacyApi::class, null, definition12, Kind.Factory)))
                val definition13 = ServiceDefinition.adsNetworkComponent
                // HttpClientFactory is imported as okhttp3.Interceptor, so this binds the plain
                // Interceptor type with no qualifier. An unqualified get<Interceptor>() lands
                // here, while the concrete interceptor classes above keep their own keys.
                val definition14 = BeanDefinition(rootScope, HttpClientFactory::class, null, definition13, Kind.Factory)
                val definition15 = FactoryInstanceFactory(definition14)
                session.indexPrimaryType(definition15)
                // ApiService is imported as okhttp3.OkHttpClient, and both client definitions
                // share that primary type. Without distinct names their keys would collide.
                // Callers must pass named("auth") or named("noAuth"), because an unqualified
                // get<OkHttpClient>() matches neither key.
                val qualifier = named("auth")
                val definition16 = ServiceDefinition.authHttpClient
                val definition17 = BeanDefinition(rootScope, ApiService::class, qualifier, definition16, Kind.Factory)
                val definition18 = FactoryInstanceFactory(definition17)
                session.indexPrimaryType(definition18)
                val qualifier2 = named("noAuth")
                val definition19 = ServiceDefinition.httpClient
                // Example: get<OkHttpClient>(named("noAuth")) runs ServiceDefinition.httpClient,
                // while named("auth") runs authHttpClient. Both are factories, so each call
                // returns whatever its lambda produces at that moment.
                session.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootScope, ApiService::class, qualifier2, definition19, Kind.Factory)))
                val definition20 = ServiceDefinition.imageLoader
                // EventLogger is imported as coil.ImageLoader. As a factory, Koin keeps no loader
                // between lookups.
                session.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootScope, EventLogger::class, null, definition20, Kind.Factory)))
            }

            // Index 2, authModule: Gson and its converter factory, the Retrofit singleton, and the
            // Kronos clock together with its session wrapper.
            2 -> {
                val definition21 = ServiceDefinition.gson
                val rootScope = ScopeRegistry.rootScopeQualifier
                // JsonConfig is imported as com.google.gson.Gson and JsonConverterFactory as
                // Retrofit's GsonConverterFactory. Both are factories.
                session.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootScope, JsonConfig::class, null, definition21, Kind.Factory)))
                val definition22 = ServiceDefinition.gsonConverterFactory
                session.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootScope, JsonConverterFactory::class, null, definition22, Kind.Factory)))
                val definition23 = ServiceDefinition.authRetrofit
                // PremiumPlanSheet is imported as retrofit2.Retrofit, so this is an unqualified
                // Retrofit singleton. It is built once from ServiceDefinition.authRetrofit and
                // then cached.
                val definition24 = SingleInstanceFactory(BeanDefinition(rootScope, PremiumPlanSheet::class, null, definition23, Kind.Singleton)).also { session.indexPrimaryType(it) }
                if (session._createdAtStart) session.eagerInstances.add(definition24)
                // UserSession is imported as com.lyft.kronos.KronosClock. The wrapper below calls
                // get<UserSession>() only when it is first built, so the clock just has to be
                // defined by then, wherever it sits in the order.
                val definition25 = ServiceDefinition.kronosClock
                val definition26 = SingleInstanceFactory(BeanDefinition(rootScope, UserSession::class, null, definition25, Kind.Singleton)).also { session.indexPrimaryType(it) }
                // The ClockSession singleton that follows is never added to eagerInstances, so it
                // is built on first lookup even when _createdAtStart is true. Its
                // get<UserSession>() returns the cached clock, so the wrapper and direct clock
                // lookups share one KronosClock. The explicit type argument on BeanDefinition
                // fixes the definition's type for the inline lambda.
                if (session._createdAtStart) session.eagerInstances.add(definition26)
                // SubscriptionManager asks for the clock under its session wrapper's type.
                session.indexPrimaryType(SingleInstanceFactory(BeanDefinition<ClockSession>(rootScope, ClockSession::class, null, { ClockSession(get<UserSession>()) }, Kind.Singleton)))
            }

            // Index 3, repositoryModule: every binding here except ImageExporter is a singleton
            // with the eager-start check.
            3 -> {
                val definitionImageUtils = DefinitionFactory.definitionImageUtils
                val rootScope = ScopeRegistry.rootScopeQualifier
                // Each pair of lines in this branch has one shape: build a SingleInstanceFactory
                // for the class, index it through also, then queue it for eager creation when
                // _createdAtStart is set. To add a singleton, copy both lines. Dropping the second
                // changes only when the bean is built, not whether it can be found.
                val definition27 = SingleInstanceFactory(BeanDefinition(rootScope, ImageUtils::class, null, definitionImageUtils, Kind.Singleton)).also { session.indexPrimaryType(it) }
                if (session._createdAtStart) session.eagerInstances.add(definition27)
                val definition31 = DefinitionFactory.definitionApiService
                val definition32 = SingleInstanceFactory(BeanDefinition(rootScope, AppConfig::class, null, definition31, Kind.Singleton)).also { session.indexPrimaryType(it) }
                if (session._createdAtStart) session.eagerInstances.add(definition32)
                val definition33 = DefinitionFactory.definitionSubscriptionRepository
                val definition34 = SingleInstanceFactory(BeanDefinition(rootScope, SubscriptionRepository::class, null, definition33, Kind.Singleton)).also { session.indexPrimaryType(it) }
                if (session._createdAtStart) session.eagerInstances.add(definition34)
                val definitionImageQueryProjections = DefinitionFactory.definitionImageQueryProjections
                val definition35 = SingleInstanceFactory(BeanDefinition(rootScope, ImageQueryProjections::class, null, definitionImageQueryProjections, Kind.Singleton)).also { session.indexPrimaryType(it) }
                if (session._createdAtStart) session.eagerInstances.add(definition35)
                val definitionImageQueryProjectionsAlt = DefinitionFactory.definitionImageQueryProjectionsAlt
                val definition36 = SingleInstanceFactory(BeanDefinition(rootScope, ImageQueryProjectionsAlt::class, null, definitionImageQueryProjectionsAlt, Kind.Singleton)).also { session.indexPrimaryType(it) }
                if (session._createdAtStart) session.eagerInstances.add(definition36)
                val definitionFileStorage = DefinitionFactory.definitionFileResolver
                // FileStorage is imported as files.FileResolver, so the key is FileResolver.
                val definition37 = SingleInstanceFactory(BeanDefinition(rootScope, FileStorage::class, null, definitionFileStorage, Kind.Singleton)).also { session.indexPrimaryType(it) }
                if (session._createdAtStart) session.eagerInstances.add(definition37)
                val definitionFileCopier = DefinitionFactory.definitionFileCopier
                val definition38 = SingleInstanceFactory(BeanDefinition(rootScope, FileCopier::class, null, definitionFileCopier, Kind.Singleton)).also { session.indexPrimaryType(it) }
                if (session._createdAtStart) session.eagerInstances.add(definition38)
                val definitionImageSaveRepository = DefinitionFactory.definitionImageSaveRepository
                val definition39 = SingleInstanceFactory(BeanDefinition(rootScope, ImageSaveRepository::class, null, definitionImageSaveRepository, Kind.Singleton)).also { session.indexPrimaryType(it) }
                if (session._createdAtStart) session.eagerInstances.add(definition39)
                val definitionImageCache = DefinitionFactory.definitionUnitCombined
                // ImageCache is imported as data.LocalImageDataSource, so this singleton answers
                // get<LocalImageDataSource>().
                val definition40 = SingleInstanceFactory(BeanDefinition(rootScope, ImageCache::class, null, definitionImageCache, Kind.Singleton)).also { session.indexPrimaryType(it) }
                if (session._createdAtStart) session.eagerInstances.add(definition40)
                val definition41 = ServiceDefinition.saveManager
                // ImageCleaner is imported as app.imagesave.SaveManager, so the key is
                // SaveManager.
                val definition42 = SingleInstanceFactory(BeanDefinition(rootScope, ImageCleaner::class, null, definition41, Kind.Singleton)).also { session.indexPrimaryType(it) }
                if (session._createdAtStart) session.eagerInstances.add(definition42)
                val definition43 = ServiceDefinition.exportManager
                val definition44 = SingleInstanceFactory(BeanDefinition(rootScope, BitmapComposer::class, null, definition43, Kind.Singleton)).also { session.indexPrimaryType(it) }
                if (session._createdAtStart) session.eagerInstances.add(definition44)
                val definitionWorker = ServiceDefinition.exportSession
                // ImageExporter is imported as app.imagesave.ExportSession and is the only factory
                // in this branch. Each lookup runs ServiceDefinition.exportSession again, and Koin
                // keeps no ExportSession between calls.
                session.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootScope, ImageExporter::class, null, definitionWorker, Kind.Factory)))
                val definition45 = ServiceDefinition.mediaStoreHelper
                val definition46 = SingleInstanceFactory(BeanDefinition(rootScope, ProjectRepository::class, null, definition45, Kind.Singleton)).also { session.indexPrimaryType(it) }
                if (session._createdAtStart) session.eagerInstances.add(definition46)
                val definition47 = ServiceDefinition.billingClientManager
                val definition48 = SingleInstanceFactory(BeanDefinition(rootScope, StockRepository::class, null, definition47, Kind.Singleton)).also { session.indexPrimaryType(it) }
                if (session._createdAtStart) session.eagerInstances.add(definition48)
                val definition49 = ServiceDefinition.purchaseRepository
                val definition50 = SingleInstanceFactory(BeanDefinition(rootScope, HomeRepository::class, null, definition49, Kind.Singleton)).also { session.indexPrimaryType(it) }
                if (session._createdAtStart) session.eagerInstances.add(definition50)
                val definitionCoordinator = DefinitionFactory.definitionCoordinator
                val definition51 = SingleInstanceFactory(BeanDefinition(rootScope, CategoryRepository::class, null, definitionCoordinator, Kind.Singleton)).also { session.indexPrimaryType(it) }
                if (session._createdAtStart) session.eagerInstances.add(definition51)
                val definitionRuleEngine = DefinitionFactory.definitionRuleEngine
                val definition52 = SingleInstanceFactory(BeanDefinition(rootScope, ImageRepository::class, null, definitionRuleEngine, Kind.Singleton)).also { session.indexPrimaryType(it) }
                if (session._createdAtStart) session.eagerInstances.add(definition52)
                val definitionPassportTemplateLoader = DefinitionFactory.definitionPassportTemplateLoader
                val definition53 = SingleInstanceFactory(BeanDefinition(rootScope, PassportTemplateLoader::class, null, definitionPassportTemplateLoader, Kind.Singleton)).also { session.indexPrimaryType(it) }
                if (session._createdAtStart) session.eagerInstances.add(definition53)
                val definitionDatabase = DefinitionFactory.definitionDatabase
                // Kind.Singleton keeps a single IxveLioDatabase for the whole scope, so all
                // consumers share one instance.
                val definition54 = SingleInstanceFactory(BeanDefinition(rootScope, IxveLioDatabase::class, null, definitionDatabase, Kind.Singleton)).also { session.indexPrimaryType(it) }
                if (session._createdAtStart) session.eagerInstances.add(definition54)
                val definitionUpdateUseCase = DefinitionFactory.definitionUpdateUseCase
                val definition55 = SingleInstanceFactory(BeanDefinition(rootScope, SubscriptionManager::class, null, definitionUpdateUseCase, Kind.Singleton)).also { session.indexPrimaryType(it) }
                if (session._createdAtStart) session.eagerInstances.add(definition55)
            }

            // Index 4, sharedModule: only AppPreferences and TokenApi, both singletons with the
            // eager-start check.
            4 -> {
                val definitionRepositoryProvider = DefinitionFactory.definitionRepositoryProvider
                val rootScope = ScopeRegistry.rootScopeQualifier
                // As a singleton, every reader of AppPreferences receives the same cached object.
                val definition28 = SingleInstanceFactory(BeanDefinition(rootScope, AppPreferences::class, null, definitionRepositoryProvider, Kind.Singleton)).also { session.indexPrimaryType(it) }
                if (session._createdAtStart) session.eagerInstances.add(definition28)
                val definitionRetrofitBuilder = DefinitionFactory.definitionRetrofitBuilder
                // TokenApi is registered apart from the token singletons of index 1. This is fine
                // for lookups as long as every module its lambda reads from is loaded before it is
                // built.
                val definition29 = SingleInstanceFactory(BeanDefinition(rootScope, TokenApi::class, null, definitionRetrofitBuilder, Kind.Singleton)).also { session.indexPrimaryType(it) }
                if (session._createdAtStart) session.eagerInstances.add(definition29)
            }

            else -> {
                // The else branch, used by screenModule: PendingSelection plus the screen view
                // models and helpers. All are factories, so each lookup builds a new object and
                // nothing here is ever eager.
                val definitionPendingSelection = DefinitionFactory.definitionPendingSelection
                val rootScope = ScopeRegistry.rootScopeQualifier
                // As a factory, PendingSelection is not held by Koin between lookups. Any sharing
                // has to happen outside the container.
                session.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootScope, PendingSelection::class, null, definitionPendingSelection, Kind.Factory)))
                // SubscriptionViewModelBase is imported as app.base.SubscriptionViewModel. It is a
                // separate key from app.dialogs.SubscriptionViewModel and from
                // PassportPhotoViewModel (app.remove.support.SubscriptionViewModel) below, because
                // keys use the full class.
                session.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootScope, SubscriptionViewModelBase::class, null, ViewModelFactories.FACTORY_7, Kind.Factory)))
                session.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootScope, HomeScreenViewModel::class, null, ViewModelFactories.FACTORY_18, Kind.Factory)))
                session.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootScope, RemoveObjectViewModel::class, null, ViewModelFactories.FACTORY_29, Kind.Factory)))
                session.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootScope, PremiumViewModel::class, null, ModuleDefinition.factory11, Kind.Factory)))
                // premium.PremiumPlanViewModel is written in full because it is not imported.
                session.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootScope, premium.PremiumPlanViewModel::class, null, ViewModelFactories.FACTORY_30, Kind.Factory)))
                session.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootScope, ImagePickerViewModel::class, null, ModuleDefinition.factory12, Kind.Factory)))
                session.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootScope, VideoPickerViewModel::class, null, ModuleDefinition.factory13, Kind.Factory)))
                session.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootScope, EnhanceViewModel::class, null, ModuleDefinition.factory14, Kind.Factory)))
                session.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootScope, VideoEnhancerViewModel::class, null, ModuleDefinition.factory15, Kind.Factory)))
                // EnhanceVideoViewModel, MelroTiaViewModel (imported as
                // enhancevideo.EnhanceVideoScreenViewModel) and EnhanceVideoViewModel2 are
                // distinct classes and so get distinct keys.
                session.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootScope, EnhanceVideoViewModel::class, null, DefinitionFactory.definitionMainViewModel, Kind.Factory)))
                // Kept in a local val only to pass to the next call; the result is the same as the
                // inline form used elsewhere.
                val definition = BeanDefinition(rootScope, MelroTiaViewModel::class, null, DefinitionFactory.definitionPurchaseViewModel, Kind.Factory)
                // This is indexed directly under MelroTiaViewModel, unqualified, in this
                // scope. Each get builds a new instance from definitionMelroTia.
                session.indexPrimaryType(FactoryInstanceFactory(definition))
                session.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootScope, EnhanceVideoViewModel2::class, null, DefinitionFactory.definitionContextViewModel, Kind.Factory)))
                session.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootScope, ImageSourceViewModel::class, null, DefinitionFactory.definitionPickerViewModel, Kind.Factory)))
                session.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootScope, SettingViewModel::class, null, DefinitionFactory.definitionSettingViewModel, Kind.Factory)))
                session.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootScope, SubscriptionViewModel::class, null, DefinitionFactory.definitionSubscriptionViewModel, Kind.Factory)))
                session.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootScope, AnimeResultViewModel::class, null, DefinitionFactory.definitionAnimeResultViewModel, Kind.Factory)))
                session.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootScope, EffectsViewModel::class, null, DefinitionFactory.definitionAnimeViewModel, Kind.Factory)))
                session.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootScope, StartupViewModel::class, null, DefinitionFactory.definitionStartupViewModel, Kind.Factory)))
                session.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootScope, RemoveBackgroundEditorViewModel::class, null, DefinitionFactory.definitionRemoveBackgroundEditorViewModel, Kind.Factory)))
                session.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootScope, BackgroundRemoverViewModel::class, null, DefinitionFactory.definitionCutoutViewModel, Kind.Factory)))
                session.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootScope, BackgroundViewModel::class, null, DefinitionFactory.definitionToolViewModel, Kind.Factory)))
                session.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootScope, EditBackgroundViewModel::class, null, DefinitionFactory.definitionBackgroundViewModel, Kind.Factory)))
                // CropViewModel and CropOptions are both factories. If CropViewModel's lambda asks
                // Koin for CropOptions, it receives a new one each time.
                session.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootScope, CropViewModel::class, null, ViewModelFactories.FACTORY_0, Kind.Factory)))
                // CropOptions has no lambda holder. It is built inline with its no-argument
                // constructor, ignoring any parameters passed to get, and the explicit type
                // argument pins the definition type.
                session.indexPrimaryType(FactoryInstanceFactory(BeanDefinition<CropOptions>(rootScope, CropOptions::class, null, { CropOptions() }, Kind.Factory)))
                // PhotoEditorCallbackViewModel is imported as
                // photoeditor.callbacks.EditorViewModel, a key distinct from the other
                // EditorViewModel classes in this branch.
                session.indexPrimaryType(FactoryInstanceFactory(
                    BeanDefinition(
                        rootScope,
                        PhotoEditorCallbackViewModel::class,
                        null,
                        ViewModelFactories.FACTORY_1,
                        Kind.Factory
                    )))
                session.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootScope, PhotoEditorViewModel::class, null, ViewModelFactories.FACTORY_2, Kind.Factory)))
                session.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootScope, SkyWizardViewModel::class, null, ViewModelFactories.FACTORY_3, Kind.Factory)))
                session.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootScope, RestorationViewModel::class, null, ViewModelFactories.FACTORY_4, Kind.Factory)))
                session.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootScope, ProfilePhotoViewModel::class, null, ViewModelFactories.FACTORY_5, Kind.Factory)))
                session.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootScope, PlanViewModel::class, null, ViewModelFactories.FACTORY_6, Kind.Factory)))
                session.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootScope, SettingsViewModel::class, null, ViewModelFactories.FACTORY_8, Kind.Factory)))
                // SuperEraseResources is a factory too, so the editor and result view models below
                // get separate objects if their lambdas resolve it.
                val definition30 = BeanDefinition(rootScope, SuperEraseResources::class, null, ViewModelFactories.FACTORY_9, Kind.Factory)
                session.indexPrimaryType(FactoryInstanceFactory(definition30))
                session.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootScope, SuperEraseEditorViewModel::class, null, ViewModelFactories.FACTORY_10, Kind.Factory)))
                session.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootScope, SuperEraseResultViewModel::class, null, ViewModelFactories.FACTORY_11, Kind.Factory)))
                session.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootScope, EnhanceAnimeViewModel::class, null, ViewModelFactories.FACTORY_12, Kind.Factory)))
                // The FACTORY_n numbers do not follow registration order. Each call pairs a class
                // with a lambda by name only, so reordering lines is harmless, but swapping
                // FACTORY_n values changes what gets built.
                session.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootScope, MelvoVanViewModel::class, null, ViewModelFactories.FACTORY_16, Kind.Factory)))
                session.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootScope, HomeListViewModel::class, null, ViewModelFactories.FACTORY_14, Kind.Factory)))
                session.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootScope, ProSubscriptionViewModel::class, null, ViewModelFactories.FACTORY_15, Kind.Factory)))
                session.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootScope, TemplateViewModel::class, null, ViewModelFactories.FACTORY_13, Kind.Factory)))
                session.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootScope, EditorCallbacksViewModel::class, null, ViewModelFactories.FACTORY_24, Kind.Factory)))
                session.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootScope, LayersViewModel::class, null, ViewModelFactories.FACTORY_20, Kind.Factory)))
                session.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootScope, InsertLayerViewModel::class, null, ViewModelFactories.FACTORY_19, Kind.Factory)))
                session.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootScope, LayerEditViewModel::class, null, ViewModelFactories.FACTORY_21, Kind.Factory)))
                session.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootScope, StockViewModel::class, null, ViewModelFactories.FACTORY_22, Kind.Factory)))
                session.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootScope, BackgroundGenerationViewModel::class, null, ViewModelFactories.FACTORY_23, Kind.Factory)))
                // EditorViewModel here is the alias for editor.LayerEditorViewModel. Because that
                // short name is taken, app.editor.EditorViewModel and app.editor2.EditorViewModel
                // below are written in full, and all three register under different keys.
                val definition31 = BeanDefinition(rootScope, EditorViewModel::class, null, ViewModelFactories.FACTORY_17, Kind.Factory)
                session.indexPrimaryType(FactoryInstanceFactory(definition31))
                session.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootScope, GalleryPickerViewModel::class, null, ViewModelFactories.FACTORY_25, Kind.Factory)))
                session.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootScope, NorviTraScreenMode::class, null, ViewModelFactories.FACTORY_26, Kind.Factory)))
                session.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootScope, PassportEditorViewModel::class, null, ViewModelFactories.FACTORY_27, Kind.Factory)))
                session.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootScope, NorviTraEditorViewModel::class, null, ViewModelFactories.FACTORY_28, Kind.Factory)))
                session.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootScope, PassportPhotoViewModel::class, null, ModuleDefinition.factory0, Kind.Factory)))
                session.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootScope, SavedImagesViewModel::class, null, ModuleDefinition.factory1, Kind.Factory)))
                session.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootScope, NorviTraViewModel::class, null, ModuleDefinition.factory2, Kind.Factory)))
                session.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootScope, SurveyViewModel::class, null, ModuleDefinition.factory3, Kind.Factory)))
                session.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootScope, OnboardingViewModel::class, null, ModuleDefinition.factory4, Kind.Factory)))
                // As a factory, each requester gets its own UndoRedoStacks from Koin.
                session.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootScope, UndoRedoStacks::class, null, ModuleDefinition.factory5, Kind.Factory)))
                val definition32 = BeanDefinition(rootScope, app.editor.EditorViewModel::class, null, ModuleDefinition.factory6, Kind.Factory)
                session.indexPrimaryType(FactoryInstanceFactory(definition32))
                session.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootScope, app.editor2.EditorViewModel::class, null, ModuleDefinition.factory7, Kind.Factory)))
                session.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootScope, BackgroundListViewModel::class, null, ModuleDefinition.factory8, Kind.Factory)))
                session.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootScope, LoginViewModel::class, null, ModuleDefinition.factory9, Kind.Factory)))
                session.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootScope, ResultViewModel::class, null, ModuleDefinition.factory10, Kind.Factory)))
            }
        }
    }

    /**
     * Six prebuilt instances, one per branch. Each holds nothing but its index, so the same value
     * can be reused wherever a module builder takes it.
     */
    companion object {
        @JvmField
        val workerModule = ModuleInitializer(0)
        @JvmField
        val networkModule = ModuleInitializer(1)
        @JvmField
        val authModule = ModuleInitializer(2)
        @JvmField
        val repositoryModule = ModuleInitializer(3)
        @JvmField
        val sharedModule = ModuleInitializer(4)
        /**
         * Index 5 has no case of its own and runs the else branch. Any other index outside 0 to 4
         * would register the same screen definitions again.
         */
        @JvmField
        val screenModule = ModuleInitializer(5)
    }
}
