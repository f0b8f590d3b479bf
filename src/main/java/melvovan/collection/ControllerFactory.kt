/*
 * Builds the epoxy controllers for CollectionFragment and is used as lazy initializers. With id 0
 * it creates a category controller and fills it from a JSON list held in Firebase Remote Config.
 * It falls back to a built-in list of sixteen categories when that list cannot be parsed or is
 * empty. Any other id gives an empty collection controller, which is filled later from the view
 * model. Each call makes a new controller, so the shared factory instances hold no controller
 * state.
 */
package melvovan.collection

import app.imagesave.AppConfig
import com.google.gson.reflect.TypeToken
import ixvelio.app.remove.melvovan.data.editor.ImageGraphicCategory
import ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.insertlayer.collection.CollectionCategoryEpoxyController
import ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.insertlayer.collection.CollectionEpoxyController
import ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.insertlayer.graphic.BaseListEpoxyController
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

/**
 * id picks the branch in invoke: 0 builds categories, and any other value builds collection items.
 */
class ControllerFactory(private val id: Int) : Function0<Any> {
    companion object {
        /**
         * Passed to lazy() in CollectionFragment. The return type is Any, so callers must cast the
         * result.
         */
        val CATEGORY = ControllerFactory(0)
        val COLLECTION = ControllerFactory(1)
    }

    override fun invoke(): Any {
        when (id) {
            // Category branch: parse the config, check it, fall back if needed, then preload the
            // controller.
            0 -> {
                val controller: BaseListEpoxyController<ImageGraphicCategory> = CollectionCategoryEpoxyController()
                // The anonymous TypeToken subclass keeps the generic element type, which Gson
                // needs to build ImageGraphicCategory objects instead of untyped maps.
                val type = object : TypeToken<List<ImageGraphicCategory>>() {}.type
                // Holds either the parsed list or the fallback, so it is never empty when it
                // reaches the controller.
                val list: List<ImageGraphicCategory> = try {
                    // Malformed JSON makes Gson throw, and the catch below handles it.
                    val categories: List<ImageGraphicCategory> = AppConfig.gson.fromJson(
                        FirebaseRemoteConfig.getInstance().getString("KEY_SNAP_BG_EDITOR_COLLECTION_CATEGORY"),
                        type
                    )
                    // An empty list turns into null, so checkNotNull throws IllegalStateException.
                    // A config value of [] therefore also falls back to the built-in categories.
                    checkNotNull(categories.ifEmpty { null }) { "Empty Template" }
                } catch (e: Exception) {
                    // Built-in categories, used when the configured list can't be read
                    listOf(
                        ImageGraphicCategory(
                            "black-white",
                            "backgrounds/black-white/avery-demo-nDd3dIkkOLo-unsplash.jpg", "Black & white",
                            5023, 3349
                        ),
                        ImageGraphicCategory(
                            "colorful",
                            "backgrounds/colorful/pexels-blake-demo-1704120.jpg", "Colorful", 1724, 1417
                        ),
                        ImageGraphicCategory(
                            "gradient",
                            "backgrounds/gradient/RB%20Gradient%20Background%20004.jpg", "Gradient", 3840, 2160
                        ),
                        ImageGraphicCategory(
                            "landscape",
                            "backgrounds/landscape/casey-demo-MxGPHq_UHaA-unsplash.jpg", "Landscape", 5669, 3189
                        ),
                        ImageGraphicCategory(
                            "light", "backgrounds/light/pexels-dana-demo-251603.jpg",
                            "Light", 5184, 3456
                        ),
                        ImageGraphicCategory(
                            "nature",
                            "backgrounds/nature/emery-demo-7d7OR-RvufU-unsplash-min.jpg", "Nature", 3200, 4000
                        ),
                        ImageGraphicCategory(
                            "pastel", "backgrounds/pastel/finley-demo-_C5zsV_p-YI-unsplash.jpg",
                            "Pastel", 3648, 4560
                        ),
                        ImageGraphicCategory(
                            "podium-3d",
                            "backgrounds/podium-3d/gray-demo--G0xN0EOCHA-unsplash.jpg", "Podium 3D", 3000, 2250
                        ),
                        ImageGraphicCategory(
                            "seasons",
                            "backgrounds/seasons/harper-demo-gKkiUhz8UvY-unsplash.jpg", "Seasons", 2126, 1417
                        ),
                        ImageGraphicCategory(
                            "shadow",
                            "backgrounds/shadow/indigo-demo-zB1JO_sWlOE-unsplash.jpg", "Shadow", 2126, 1417
                        ),
                        ImageGraphicCategory(
                            "sky", "backgrounds/sky/jordan-demo-zndRuT8ztME-unsplash.jpg", "Sky",
                            2126, 1417
                        ),
                        ImageGraphicCategory(
                            "street-wall",
                            "backgrounds/street-wall/kai-demo-4e3MNCrkxxg-unsplash.jpg", "Street & Wall", 2268,
                            1512
                        ),
                        ImageGraphicCategory(
                            "studio",
                            "backgrounds/studio/logan-demo-BlIhVfXbi9s-unsplash.jpg", "Studio", 6016, 4016
                        ),
                        ImageGraphicCategory(
                            "texture-pattern",
                            "backgrounds/texture-pattern/morgan-demo-8uZPynIu-rQ-unsplash.jpg",
                            "Texture & pattern", 4000, 6000
                        ),
                        ImageGraphicCategory(
                            "wood",
                            "backgrounds/wood/noel-demo-q2Fyzn-KJOQ-unsplash.jpg", "Wood", 2126, 1417
                        ),
                        ImageGraphicCategory(
                            "workspace",
                            "backgrounds/workspace/pexels-oakley-demo-317377-min.jpg", "Workspace", 2268, 1501
                        )
                    )
                }
                // Declared as BaseListEpoxyController so items can be set here. The categories are
                // in place before the fragment receives the controller.
                controller.items = list
                return controller
            }
            else -> {
                // Returned empty. CollectionFragment.observeState later sets its items from
                // SubscriptionViewModel.stateFlow.
                return CollectionEpoxyController()
            }
        }
    }
}
