package network

/** The request stages at which LoggingEventListener updates the enhance loading text. */
enum class LoadingStage {
    CALL_START,
    RESPONSE_BODY_START
}
