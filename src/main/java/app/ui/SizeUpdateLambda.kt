/*
 * On each PackedSize, resizes eight owner surfaces, then relayouts and redraws, but only when the
 * converted size differs from owner.canvasSize.
 */
package app.ui

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

class SizeUpdateLambda(
    val owner: SizeUpdateOwner,
) : Lambda<Unit>(1), Function1<PackedSize, Unit> {

    override fun invoke(value: PackedSize) {
        val w = value.width
        val packedSize = Units.toPixels(w)
        val value2 = owner
        val bl = !Sizes.equals(packedSize, value2.canvasSize)
        // canvasSize is reassigned even when the size is unchanged.
        value2.canvasSize = Units.toPixels(w)
        // Upper 32 bits hold the width, lower 32 bits the height.
        if (bl) {
            val a = (w shr 32).toInt()
            val b = w.toInt()
            value2.uprightFirst.setSize(a, b)
            value2.uprightSecond.setSize(a, b)
            // Rotated surfaces get swapped dimensions; a value packing width 100 and height 50
            // gives upright (100, 50) and rotated (50, 100).
            value2.rotatedFirst.setSize(b, a)
            value2.rotatedSecond.setSize(b, a)
            value2.uprightThird.setSize(a, b)
            value2.uprightFourth.setSize(a, b)
            value2.rotatedThird.setSize(b, a)
            value2.rotatedFourth.setSize(b, a)
        }
        if (bl) {
            value2.relayout()
            value2.redraw()
        }
    }
}
