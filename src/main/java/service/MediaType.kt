package service

/** What a service works on: the editor offers the PHOTO ones. */
enum class MediaType { PHOTO, VIDEO }
