package app.ads2

import ads.LiveEvent

/** The layer editor's rewarded-ad event: its save after a watched ad (EditorLaunchAction's Standard). */
class PremiumGateEvent : LiveEvent()
