package melrotia

/**
 * How the video timeline is shown; frameCount is the number of frames its strip is cut into.
 */
enum class CollapseState(@JvmField val frameCount: Int) {
    COLLAPSE(10)
}
