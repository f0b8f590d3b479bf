package app.melrotia.listeners

/**
 * The enhanced video's quality, as the quality view offers it; value is what the task and the
 * backend's quality field carry ("2K" reads as 2K quality, anything else as HD).
 */
enum class VideoQuality(val value: String) {
    QUALITY_FHD("FHD"),
    QUALITY_2K("2K")
}
