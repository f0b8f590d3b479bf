package ixvelio.app.remove.screen.removebg.crop

sealed interface Ratio

/** FREE lets the crop box take any shape; ORIGINAL keeps the image's own ratio. */
enum class RatioPreset : Ratio {
    FREE,
    ORIGINAL,
}

data class CustomRatio(val width: Int, val height: Int) : Ratio
