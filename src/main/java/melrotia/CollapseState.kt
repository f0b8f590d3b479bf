package melrotia

/** How the video timeline is shown; frameCount: frames its strip is cut into. */
enum class CollapseState(@JvmField val frameCount: Int) {
    COLLAPSE(10)
}
