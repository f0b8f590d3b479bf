/*
 * One callable class stands in for three zero-argument producers, selected by kind. Kind 0 yields
 * a new AddTextAllStyleController, kind 1 yields a new AddTextController, and any other value
 * yields a freshly built list of sixteen preset TextItems. The companion holds one instance per
 * kind, and its helpers invoke that instance and cast the result to the expected type. Nothing is
 * cached, so each helper call returns a new object; two calls to controller() give two independent
 * controllers with separate selection state.
 */
package ixvelio.app.remove.melvovan.screen.editor.addtext

import android.graphics.Color
import android.graphics.Typeface
import kotlin.jvm.internal.Lambda
import ixvelio.app.remove.R
import ixvelio.app.remove.melvovan.screen.editor.common.TextItem

/**
 * Extending Lambda with arity 0 and implementing Function0<Any> lets an instance be called as a
 * plain () -> Any, which the companion helpers rely on when they write factory().
 */
class AddTextFactory(private val kind: Int) :
    Lambda<Any>(0), Function0<Any> {
    companion object {
        /**
         * These are shared factory instances only; they hold no products themselves.
         */
        val allStyleControllerFactory  = AddTextFactory(0)
        val controllerFactory         = AddTextFactory(1)
        val defaultTextItemsFactory   = AddTextFactory(2)

        /**
         * The cast holds only while kind 1 maps to AddTextController in invoke. If the branches
         * are reordered, it fails with ClassCastException at the call.
         */
        fun controller() = controllerFactory() as AddTextController

        fun allStyleController() = allStyleControllerFactory() as AddTextAllStyleController

        /**
         * Generic types are erased, so this cast checks only that the result is a List. A wrong
         * element type would surface later, when an element is used as a TextItem.
         */
        @Suppress("UNCHECKED_CAST")
        fun defaultTextItems() = defaultTextItemsFactory() as List<TextItem>
    }

    /**
     * The else branch catches every kind other than 0 and 1, including negative values, and
     * returns the preset list.
     */
    override fun invoke(): Any {
        return when (kind) {
            0 -> AddTextAllStyleController()
            1 -> AddTextController()
            else -> {
                // Preset ids become Epoxy model ids and selection keys in both controllers, so
                // they must stay unique and differ from "item_more". Fields left out, such as
                // fontStyle on "base" and allCaps on most entries, take TextItem's defaults. Each
                // Color.parseColor string is in #RRGGBB form and yields an opaque colour, while a
                // malformed string would throw IllegalArgumentException whenever the list is
                // built. The "Hand\nwriting" label carries a line break.
                listOf(TextItem(
                    id = "base",
                    label = "Base",
                    textSize = 20f,
                    textColor = Color.BLACK,
                    fontRes = R.font.inter_medium,
                    backgroundColor = Color.WHITE,
                ), TextItem(
                    id = "headline",
                    label = "Headline",
                    textSize = 20f,
                    textColor = Color.parseColor("#4014EF"),
                    fontRes = R.font.oswald_medium,
                    fontStyle = Typeface.BOLD,
                    backgroundColor = Color.WHITE,
                ), TextItem(
                    id = "all_caps",
                    label = "ALL CAPS",
                    textSize = 14f,
                    textColor = Color.BLACK,
                    fontRes = R.font.plusjakartasans_semi_bold,
                    fontStyle = Typeface.BOLD,
                    backgroundColor = Color.parseColor("#EEEEEE"),
                    allCaps = true
                ), TextItem(
                    id = "sleek",
                    label = "Sleek",
                    textSize = 22f,
                    textColor = Color.WHITE,
                    fontRes = R.font.plusjakartasans_semi_bold,
                    fontStyle = Typeface.BOLD,
                    backgroundColor = Color.parseColor("#6DAE43")
                ), TextItem(
                    id = "line",
                    label = "Line",
                    textSize = 20f,
                    textColor = Color.parseColor("#8204FF"),
                    fontRes = R.font.bungeeoutline_regular,
                    fontStyle = Typeface.NORMAL,
                    backgroundColor = Color.parseColor("#FEE4FF"),
                ), TextItem(
                    id = "bungee_shade",
                    label = "3D",
                    textSize = 24f,
                    textColor = Color.parseColor("#46FFD3"),
                    fontRes = R.font.bungeeshade_regular,
                    fontStyle = Typeface.NORMAL,
                    backgroundColor = Color.BLACK
                ), TextItem(
                    id = "cherry_bomb",
                    label = "Bubbies",
                    textSize = 18f,
                    textColor = Color.WHITE,
                    fontRes = R.font.cherrybombone_regular,
                    fontStyle = Typeface.NORMAL,
                    backgroundColor = Color.parseColor("#FF59BD")
                ), TextItem(
                    id = "iceiel_albra",
                    label = "Fashion",
                    textSize = 18f,
                    textColor = Color.WHITE,
                    fontRes = R.font.icielalbra_lightitalic,
                    fontStyle = Typeface.NORMAL,
                    backgroundColor = Color.parseColor("#96533E")
                ), TextItem(
                    id = "foldit_variablefont",
                    label = "Sharpen",
                    textSize = 28f,
                    textColor = Color.parseColor("#0047FF"),
                    fontRes = R.font.foldit_variablefont_wght,
                    fontStyle = Typeface.NORMAL,
                    backgroundColor = Color.parseColor("#E1EDFF")
                ), TextItem(
                    id = "copwriter",
                    label = "copywriter",
                    textSize = 10f,
                    textColor = Color.BLACK,
                    fontRes = R.font.robotomono_regular,
                    fontStyle = Typeface.BOLD,
                    backgroundColor = Color.WHITE
                ), TextItem(
                    id = "greate_vibe",
                    label = "Gentles",
                    textSize = 22f,
                    textColor = Color.parseColor("#FD5674"),
                    fontRes = R.font.greatvibes_regular,
                    fontStyle = Typeface.NORMAL,
                    backgroundColor = Color.parseColor("#FFF1ED")
                ), TextItem(
                    id = "electrolize",
                    label = "Futuristic",
                    textSize = 16f,
                    textColor = Color.BLACK,
                    fontRes = R.font.electrolize_regular,
                    fontStyle = Typeface.NORMAL,
                    backgroundColor = Color.parseColor("#FFF736")
                ), TextItem(
                    id = "neon",
                    label = "Neon",
                    textSize = 22f,
                    textColor = Color.parseColor("#9CFF6D"),
                    fontRes = R.font.neonderthaw_regular,
                    fontStyle = Typeface.NORMAL,
                    backgroundColor = Color.parseColor("#052C0E"),
                ), TextItem(
                    id = "mansalva",
                    label = "Hand\nwriting",
                    textSize = 16f,
                    textColor = Color.BLACK,
                    fontRes = R.font.mansalva_regular,
                    fontStyle = Typeface.NORMAL,
                    backgroundColor = Color.parseColor("#FEFBE8")
                ), TextItem(
                    id = "graviti",
                    label = "Graffiti",
                    textSize = 20f,
                    textColor = Color.parseColor("#FF4003"),
                    fontRes = R.font.sedgwickave_regular,
                    fontStyle = Typeface.NORMAL,
                    backgroundColor = Color.WHITE
                ), TextItem(
                    id = "robot",
                    label = "Robot",
                    textSize = 22f,
                    textColor = Color.WHITE,
                    fontRes = R.font.vt323_regular,
                    fontStyle = Typeface.NORMAL,
                    backgroundColor = Color.parseColor("#8370FA")
                ))
            }
        }
    }

}
