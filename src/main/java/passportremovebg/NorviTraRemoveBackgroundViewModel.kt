package passportremovebg

import app.remove.support.RemoveBackgroundHandler
import app.remove.support.SubscriptionViewModel

/** The passport photo's background removal: app.remove.support's view model and its steps. */
typealias NorviTraRemoveBackgroundViewModel = SubscriptionViewModel

/** The removal screen's observers (0 preview, 1 result, 2 failure) and buttons (3 and up). */
typealias RemoveBgActivityAction = RemoveBackgroundHandler
