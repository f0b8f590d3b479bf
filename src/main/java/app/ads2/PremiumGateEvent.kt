package app.ads2

import ads.LiveEvent

/** The layer editor's save after a watched rewarded ad. */
class PremiumGateEvent : LiveEvent()
