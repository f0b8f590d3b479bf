package app.dialogs

/**
 * Analytics event names of the share prompt; an event is logged under its name.
 */
enum class Event {
    FINISH_SHARE_APP_PLAN_SHARED_CLOSE_KLT,
    FINISH_SHARE_APP_PLAN_SHARED_AGREE_KLT,
    FINISH_SHARE_APP_PLAN_SHARED_EXIT_KLT,
}
