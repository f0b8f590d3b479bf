package service

/** How a service tile is laid out: MEDIUM side by side with the full name, any other stacked with the short name. */
enum class ServiceStyle { SMALL, MEDIUM, DEFAULT }
