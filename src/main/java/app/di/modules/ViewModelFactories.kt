/*
 * Supplies Koin with functions that create objects. Each ViewModelFactories instance carries an
 * integer id. When Koin calls invoke with the current Scope and a ParametersHolder, the when on id
 * picks one constructor and fills its arguments from the scope. Context parameters come from
 * androidContext(). Every other parameter comes from Scope.get(), and Koin infers the type it
 * looks up from the constructor parameter that the call feeds. The companion holds one prebuilt
 * instance for each id from 0 through 30, and an instance keeps no state besides id.
 */
package app.di.modules

import app.base.SubscriptionViewModel
import collection.CollectionViewModel
import app.dialogs.PlanViewModel
import editor.EditorCallbackViewModel
import editor.LayerEditorViewModel as EditorViewModel2
import enhance.anime.result.EnhanceAnimeViewModel
import home.HomeViewModel
import ixvelio.app.remove.melvovan.screen.home.MelvoVanHomeViewModel as HomeTemplateViewModel
import app.insertlayer.ui.InsertLayerViewModel
import kotlin.jvm.internal.Lambda
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.calterix.PassportEditorViewModel
import app.norvitra.NorviTraEditorViewModel
import passporthome.NorviTraHomeViewModel as ScreenMode
import photoeditor.callbacks.EditorViewModel as PhotoEditorCallbacksViewModel
import app.removeobject.RemoveObjectViewModel
import premium.PremiumPlanViewModel
import app.restoration.RestorationViewModel
import settings.SettingsViewModel
import ixvelio.app.remove.screen.photoeditor.filter.PhotoEditorViewModel
import ixvelio.app.remove.screen.profilephoto.ProfilePhotoViewModel
import ixvelio.app.remove.screen.removebg.crop.CropViewModel
import ixvelio.app.remove.screen.skywizard.SkyWizardViewModel
import ixvelio.app.remove.melvovan.screen.backgroundgeneration.BackgroundGenerationViewModel
import ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.insertlayer.gallery.GalleryPickerViewModel
import ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.insertlayer.graphic.GraphicViewModel
import ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.insertlayer.stock.StockViewModel
import ixvelio.app.remove.melvovan.screen.home.list.HomeListViewModel
import app.remove.editor.SuperEraseEditorViewModel
import app.remove.editor.SuperEraseResources
import app.remove.editor.SuperEraseResultViewModel
import templatebase.TemplateViewModel
import app.melvovan.templatecategory.ProSubscriptionViewModel

// Koin definitions; the id selects which object this instance creates.
class ViewModelFactories(@JvmField val id: Int) : Lambda<Any>(2),
    Function2<Scope, ParametersHolder, Any> {

    /**
     * Thirty-one shared instances, one per id from 0 through 30. An instance holds nothing but its
     * id, so the same object can serve as a definition each time it is used, with no new function
     * object allocated.
     */
    companion object {

        /**
         * In every field below, the number in the name matches the id passed to the constructor,
         * and that id picks the branch in invoke. Id 0 selects CropViewModel.
         */
        @JvmField val FACTORY_0 = ViewModelFactories(0)
        @JvmField val FACTORY_1 = ViewModelFactories(1)
        @JvmField val FACTORY_2 = ViewModelFactories(2)
        @JvmField val FACTORY_3 = ViewModelFactories(3)
        @JvmField val FACTORY_4 = ViewModelFactories(4)
        @JvmField val FACTORY_5 = ViewModelFactories(5)
        @JvmField val FACTORY_6 = ViewModelFactories(6)
        @JvmField val FACTORY_7 = ViewModelFactories(7)
        @JvmField val FACTORY_8 = ViewModelFactories(8)
        @JvmField val FACTORY_9 = ViewModelFactories(9)
        @JvmField val FACTORY_10 = ViewModelFactories(10)
        @JvmField val FACTORY_11 = ViewModelFactories(11)
        @JvmField val FACTORY_12 = ViewModelFactories(12)
        @JvmField val FACTORY_13 = ViewModelFactories(13)
        @JvmField val FACTORY_14 = ViewModelFactories(14)
        @JvmField val FACTORY_15 = ViewModelFactories(15)
        @JvmField val FACTORY_16 = ViewModelFactories(16)
        @JvmField val FACTORY_17 = ViewModelFactories(17)
        @JvmField val FACTORY_18 = ViewModelFactories(18)
        @JvmField val FACTORY_19 = ViewModelFactories(19)
        @JvmField val FACTORY_20 = ViewModelFactories(20)
        @JvmField val FACTORY_21 = ViewModelFactories(21)
        @JvmField val FACTORY_22 = ViewModelFactories(22)
        @JvmField val FACTORY_23 = ViewModelFactories(23)
        @JvmField val FACTORY_24 = ViewModelFactories(24)
        @JvmField val FACTORY_25 = ViewModelFactories(25)
        @JvmField val FACTORY_26 = ViewModelFactories(26)
        @JvmField val FACTORY_27 = ViewModelFactories(27)
        @JvmField val FACTORY_28 = ViewModelFactories(28)
        /**
         * Id 29 has no branch of its own in invoke, so it falls to the else branch and yields a
         * RemoveObjectViewModel, the same as any id outside 0 to 30.
         */
        @JvmField val FACTORY_29 = ViewModelFactories(29)
        @JvmField val FACTORY_30 = ViewModelFactories(30)

    }

    /**
     * Every call builds a new object. Whether Koin calls it once or on each request depends on how
     * the definition was declared, not on this code. If a definition cannot be found, p1.get()
     * throws, the exception leaves invoke, and no object is built.
     */
    override fun invoke(p1: Scope, p2: ParametersHolder): Any {
        // The when is an expression with an else branch, so every Int yields some object and no id
        // returns null. For example, id 29 matches none of the numbered branches and returns
        // RemoveObjectViewModel.
        return when (id) {
            // These are positional arguments. Each p1.get() takes its type from the constructor
            // parameter in the same position, so reordering these lines or the constructor's
            // parameters changes which dependency Koin looks up. The Context fills the third slot
            // here.
            0 -> CropViewModel(
                p1.get(),
                p1.get(),
                p1.androidContext(),
                p1.get(),
                p1.get()
            )

            // Named arguments bind by parameter name, so these lines can be reordered freely. The
            // type each get() resolves still comes from the parameter it is named for.
            1 -> PhotoEditorCallbacksViewModel(
                utils = p1.get(),
                subscriptionRepository = p1.get(),
                context = p1.androidContext(),
                preferences = p1.get()
            )

            2 -> PhotoEditorViewModel(
                p1.get(),
                p1.get(),
                p1.androidContext(),
                p1.get()
            )

            3 -> SkyWizardViewModel(
                p1.get(),
                p1.get(),
                p1.androidContext(),
                p1.get()
            )

            4 -> RestorationViewModel(
                p1.get(),
                p1.get(),
                p1.androidContext(),
                p1.get(),
                p1.get()
            )

            5 -> ProfilePhotoViewModel(
                p1.get(),
                p1.get(),
                p1.androidContext(),
                p1.get()
            )

            6 -> PlanViewModel(
                p1.get(),
                p1.get(),
                p1.androidContext(),
                p1.get()
            )

            7 -> SubscriptionViewModel(
                p1.get(),
                p1.get(),
                p1.androidContext(),
                p1.get()
            )

            // The only branch that resolves nothing from the scope; it calls a constructor with no
            // arguments.
            8 -> SettingsViewModel()

            // Context comes first here, followed by one dependency resolved by the type of the
            // second parameter.
            9 -> SuperEraseResources(
                p1.androidContext(),
                p1.get()
            )

            10 -> SuperEraseEditorViewModel(
                p1.get(),
                p1.get(),
                p1.androidContext(),
                p1.get(),
                p1.get()
            )

            11 -> SuperEraseResultViewModel(
                p1.get(),
                p1.get(),
                p1.androidContext(),
                p1.get(),
                p1.get()
            )

            // Context is the first argument here, unlike most positional branches, which put it
            // third. The trailing comma is legal Kotlin syntax and changes nothing.
            12 -> EnhanceAnimeViewModel(
                p1.androidContext(),
                p1.get(),
                p1.get(),
                p1.get(),
                p1.get(),
            )

            // Six named arguments. homeRepository and imageRepository are extra lookups on top of
            // the imageUtils, subscriptionRepository, context and preferences set, which ids 19 to
            // 21, 23, 24 and 28 take on its own.
            13 -> TemplateViewModel(
                homeRepository = p1.get(),
                imageRepository = p1.get(),
                imageUtils = p1.get(),
                subscriptionRepository = p1.get(),
                context = p1.androidContext(),
                preferences = p1.get(),
            )

            // Three scope lookups come before the Context, so it lands in the fourth position. Ids
            // 15 and 22 use the same layout.
            14 -> HomeListViewModel(
                p1.get(),
                p1.get(),
                p1.get(),
                p1.androidContext(),
                p1.get(),
            )

            15 -> ProSubscriptionViewModel(
                p1.get(),
                p1.get(),
                p1.get(),
                p1.androidContext(),
                p1.get(),
            )

            16 -> HomeTemplateViewModel(
                imageRepository = p1.get(),
                imageUtils = p1.get(),
                subscriptionRepository = p1.get(),
                context = p1.androidContext(),
                preferences = p1.get(),
            )

            // EditorViewModel2 is an import alias. categoryRepository is resolved by its parameter
            // type like the other named arguments.
            17 -> EditorViewModel2(
                categoryRepository = p1.get(),
                imageUtils = p1.get(),
                subscriptionRepository = p1.get(),
                context = p1.androidContext(),
                preferences = p1.get(),
            )

            // Seven arguments, the most of any numbered branch. savedStateHandle is resolved
            // through p1.get() like the rest, so a matching definition must be reachable from this
            // scope, or the lookup throws before the constructor runs.
            18 -> HomeViewModel(
                savedStateHandle = p1.get(),
                imageUtils = p1.get(),
                subscriptionRepository = p1.get(),
                context = p1.androidContext(),
                preferences = p1.get(),
                projectRepository = p1.get(),
                adsLoader = p1.get()
            )

            19 -> InsertLayerViewModel(
                imageUtils = p1.get(),
                subscriptionRepository = p1.get(),
                context = p1.androidContext(),
                preferences = p1.get()
            )

            20 -> GraphicViewModel(
                imageUtils = p1.get(),
                subscriptionRepository = p1.get(),
                context = p1.androidContext(),
                preferences = p1.get()
            )

            21 -> CollectionViewModel(
                imageUtils = p1.get(),
                subscriptionRepository = p1.get(),
                context = p1.androidContext(),
                preferences = p1.get()
            )

            22 -> StockViewModel(
                p1.get(),
                p1.get(),
                p1.get(),
                p1.androidContext(),
                p1.get()
            )

            23 -> BackgroundGenerationViewModel(
                imageUtils = p1.get(),
                subscriptionRepository = p1.get(),
                context = p1.androidContext(),
                preferences = p1.get()
            )

            24 -> EditorCallbackViewModel(
                imageUtils = p1.get(),
                subscriptionRepository = p1.get(),
                context = p1.androidContext(),
                preferences = p1.get()
            )

            // Context comes first, then four scope lookups, each typed by its constructor
            // position.
            25 -> GalleryPickerViewModel(
                p1.androidContext(),
                p1.get(),
                p1.get(),
                p1.get(),
                p1.get()
            )

            // ScreenMode is an import alias. templateLoader is resolved in addition to the shared
            // imageUtils, subscriptionRepository, context and preferences set.
            26 -> ScreenMode(
                templateLoader = p1.get(),
                imageUtils = p1.get(),
                subscriptionRepository = p1.get(),
                context = p1.androidContext(),
                preferences = p1.get()
            )

            27 -> PassportEditorViewModel(
                p1.get(),
                p1.get(),
                p1.androidContext(),
                p1.get()
            )

            28 -> NorviTraEditorViewModel(
                imageUtils = p1.get(),
                subscriptionRepository = p1.get(),
                context = p1.androidContext(),
                preferences = p1.get()
            )

            // The last numbered branch. Below it is the else branch, which builds
            // RemoveObjectViewModel with seven named dependencies, including bitmapComposer,
            // result and selection, each resolved from p1.
            30 -> PremiumPlanViewModel(
                p1.get(),
                p1.get(),
                p1.androidContext(),
                p1.get()
            )

            else -> RemoveObjectViewModel(
                imageUtils = p1.get(),
                subscriptionRepository = p1.get(),
                context = p1.androidContext(),
                preferences = p1.get(),
                bitmapComposer = p1.get(),
                result = p1.get(),
                selection = p1.get()
            )
        }
    }

}
