/*
 * Builds a ColorEpoxyController preloaded with a fixed palette of hex color strings. Extending
 * Lambda with arity 0 and implementing () -> ColorEpoxyController lets the shared primary and
 * secondary instances be passed wherever a no-argument controller supplier is expected. Each call
 * builds a new controller with its own list.
 */
package app.editor.listeners

import kotlin.jvm.internal.Lambda
import ixvelio.app.remove.melvovan.customview.ColorEpoxyController

class ColorControllerFactory(val index: Int): Lambda<ColorEpoxyController>(0), () -> ColorEpoxyController {

    companion object {
        @JvmField
        val primary = ColorControllerFactory(0)
        @JvmField
        val secondary = ColorControllerFactory(1)
    }

    fun buildColorController(): ColorEpoxyController  {
        val colors = arrayOf(
            "#FFFFFF",
            "#000000",
            "#FFE601",
            "#FA3232",
            "#00B05C",
            "#4481F8",
            "#FD9F00",
            "#FF7F50",
            "#FFA07A",
            "#FFD700",
            "#FFFF00", // Yellow
            "#7FFF00", // Chartreuse
            "#00FF00", // Lime
            "#008000", // Green
            "#008080", // Teal
            "#0000FF", // Blue
            "#4B0082", // Indigo
            "#DDA0DD", // Plum
            "#FF0000", // Red
            "#5E17EB",
        )
        return ColorEpoxyController().apply {
            // Spreading the array keeps the palette entries in their declared order.
            this.colors = listOf(*colors)
        }
    }

    /**
     * Both index branches call the same builder, so primary and secondary give controllers with
     * identical palettes.
     */
    override fun invoke(): ColorEpoxyController {
        return when(index) {
            0 -> buildColorController()
            else -> buildColorController()
        }
    }
}
