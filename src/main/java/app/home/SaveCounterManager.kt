package app.home

import session.UserSession

/**
 * Gives the daily save counter its notion of "today": the synced clock.
 */
class SaveCounterManager(val timeSource: UserSession)
