package service

/** What a service works on: the editor offers the PHOTO ones. */
enum class MediaType { PHOTO, VIDEO;
    /** The name as passed in arguments ("photo", "video"). */
    val value: String get() = name.lowercase()

    companion object {
        @JvmStatic
        fun findByValue(value: String): MediaType? = entries.firstOrNull { it.value == value }
    }
}
