package ixvelio.app.remove.screen.removebg.crop

/** A ratio offered on the crop screen: one of the presets, or a fixed width to height. */
sealed interface Ratio

/** FREE lets the crop box take any shape; ORIGINAL keeps the image's own ratio. */
enum class RatioPreset : Ratio {
    FREE,
    ORIGINAL,
}

/** A fixed ratio, shown as "width:height". */
data class CustomRatio(val width: Int, val height: Int) : Ratio
