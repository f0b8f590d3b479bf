package app.billing

import android.content.Context
import network.AppPreferences

/**
 * Holds the context and preferences that Play Billing's connection is made from.
 */
class BillingClientManager(val context: Context, val preferences: AppPreferences)
