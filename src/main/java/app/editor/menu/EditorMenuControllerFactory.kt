/*
 * Builds a new Epoxy controller on each invoke, with the type picked by kind. Kind 2 yields the
 * main menu controller, and every other kind yields a color controller loaded with the same twenty
 * hex color strings. The four shared companion instances cover kinds 0 to 3, so callers can pass
 * one as a zero-argument factory instead of constructing it.
 */
package app.editor.menu

import kotlin.jvm.internal.Lambda
import ixvelio.app.remove.melvovan.customview.ColorEpoxyController
import ixvelio.app.remove.melvovan.screen.editor.main.menu.main.EditorMainMenuEpoxyController

class EditorMenuControllerFactory(val kind: Int) : Lambda<Any>(0), kotlin.jvm.functions.Function0<Any> {
    companion object {
        /**
         * An instance holds only kind, so these single instances can be shared. Each invoke still
         * returns a new controller.
         */
        @JvmField
        val colorFactory = EditorMenuControllerFactory(0)
        @JvmField
        val colorFactoryAlt = EditorMenuControllerFactory(1)
        @JvmField
        val mainMenuFactory = EditorMenuControllerFactory(2)
        @JvmField
        val defaultFactory = EditorMenuControllerFactory(3)
    }

    /**
     * The return type is Any, so callers must cast the result to the controller type that matches
     * the kind they chose.
     */
    override fun invoke(): Any {
        return when (kind) {
            0 -> ColorEpoxyController().apply {
                // The colors are assigned inside apply right after construction. The order of the
                // list is the order given to the controller.
                colors = listOf(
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
                    "#FFFF00",
                    "#7FFF00",
                    "#00FF00",
                    "#008000",
                    "#008080",
                    "#0000FF",
                    "#4B0082",
                    "#DDA0DD",
                    "#FF0000",
                    "#5E17EB"
                )
            }

            1 -> ColorEpoxyController().apply {
                colors = listOf(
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
                    "#FFFF00",
                    "#7FFF00",
                    "#00FF00",
                    "#008000",
                    "#008080",
                    "#0000FF",
                    "#4B0082",
                    "#DDA0DD",
                    "#FF0000",
                    "#5E17EB"
                )
            }

            // This is the only branch with no palette. The main menu controller is returned as
            // constructed.
            2 -> EditorMainMenuEpoxyController()
            else -> ColorEpoxyController().apply {
                // Any kind outside 0 to 2, including 3 and negative values, ends here and gets the
                // same palette as kinds 0 and 1.
                colors = listOf(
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
                    "#FFFF00",
                    "#7FFF00",
                    "#00FF00",
                    "#008000",
                    "#008080",
                    "#0000FF",
                    "#4B0082",
                    "#DDA0DD",
                    "#FF0000",
                    "#5E17EB"
                )
            }
        }
    }
}
