package app.melrotia.listeners

/** value is what the task and the backend carry ("2K"; anything else reads as HD). */
enum class VideoQuality(val value: String) {
    QUALITY_FHD("FHD"),
    QUALITY_2K("2K")
}
