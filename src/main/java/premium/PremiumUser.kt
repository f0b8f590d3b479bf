package premium

import util.SnapEditPrefs

/** Whether the user holds a valid subscription (a plan bought and not yet expired). */
fun isPremiumUser(): Boolean = SnapEditPrefs.isSubscriptionValid()
