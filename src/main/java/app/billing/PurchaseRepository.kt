package app.billing

import network.AppPreferences

/**
 * Purchases as the preferences record them.
 */
class PurchaseRepository(val preferences: AppPreferences)
