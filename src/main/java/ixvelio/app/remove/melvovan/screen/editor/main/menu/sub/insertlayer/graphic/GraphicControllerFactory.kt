/*
 * Builds a new list controller on each invoke. Kind 0 gives a category controller filled from
 * remote config; any other kind gives an empty shape controller. The two shared instances in the
 * companion fix those kinds.
 */
package ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.insertlayer.graphic

import com.google.gson.reflect.TypeToken
import app.imagesave.AppConfig
import ixvelio.app.remove.melvovan.data.editor.ImageGraphicCategory

internal class GraphicControllerFactory(private val kind: Int) : Function0<Any> {
    override fun invoke(): Any {
        return when (kind) {
            0 -> {
                GraphicCategoryEpoxyController().apply {
                    val epoxy = this
                    val epoxyType = object : TypeToken<List<ImageGraphicCategory>>() {}.type
                    // Any exception while parsing, including the error() raised for an empty list,
                    // turns the result into null.
                    val categories = try {
                        AppConfig.gson.fromJson<List<ImageGraphicCategory>>(
                            AppConfig.remoteConfig().getString("KEY_SNAP_BG_EDITOR_INSERT_LAYER_CATEGORY"),
                            epoxyType
                        ).takeIf { it.isNotEmpty() } ?: error("Empty Template")
                    } catch (e: Exception) {
                        null
                    }

                    // Null falls back to seven built-in categories whose thumbnails are paths
                    // under graphics/.
                    val defaultCategories = categories ?: listOf(
                        ImageGraphicCategory("sharps", "graphics/sharps/sharp_geometric_08.png", "Sharps", 768, 768),
                        ImageGraphicCategory("tags", "graphics/tags/new_tag_01.png", "Tags", 768, 768),
                        ImageGraphicCategory("stickers", "graphics/stickers/sticker_retro_15.png", "Stickers", 768, 768),
                        ImageGraphicCategory("3d_objects", "graphics/3d_objects/3D_object_14.png", "3D objects", 768, 768),
                        ImageGraphicCategory("accessories", "graphics/accessories/accessories_09.png", "Accessories", 768, 752),
                        ImageGraphicCategory("emojis", "graphics/emojis/emoji_10.png", "Emojis", 768, 768),
                        ImageGraphicCategory("arrows", "graphics/arrows/arrow_16.png", "Arrows", 768, 768),
                    )
                    // Assigning items triggers requestModelBuild through the base controller's
                    // observable delegate.
                    epoxy.items = defaultCategories
                }
            }

            else -> {
                // Starts with an empty list, so it shows nothing until items are assigned.
                GraphicEpoxyController()
            }
        }
    }

    /**
     * Shared instances, exposed to Java as static fields; SHAPE_FACTORY's kind 1 takes the else
     * branch.
     */
    companion object {
        @JvmField
        val CATEGORY_FACTORY = GraphicControllerFactory(0)

        @JvmField
        val SHAPE_FACTORY = GraphicControllerFactory(1)
    }
}
