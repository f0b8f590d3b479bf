/*
 * Rebuilds the premium screen's UiState with a few fields changed, and adds a shorthand builder
 * for Subscription.
 */
package ixvelio.app.remove.screen.premium

import app.premium.Subscription
import app.premium.UiState
import premium.ScreenMode

/**
 * Only these four fields can be overridden; every other constructor argument is taken unchanged
 * from the receiver.
 */
fun UiState.copy(
    screenMode: ScreenMode = this.screenMode,
    switchOn: Boolean = this.switchOn,
    selectedService: String? = this.selectedService,
    subscription: Subscription? = this.subscription,
): UiState = UiState(
    allBillingPlans, billingPlans, subscription, screenMode, promotedBillingPlan, selectedBillingPlan,
    toggleFreeTrialEnabled, switchOn, startCountdownMillis, durationMillis, limitedDealExpiryDate,
    selectedService,
)

/** A subscription stamped now (the Java constructor's mask 8); not lifetime unless given. */
fun Subscription(isPremium: Boolean, subscriptionType: String, isLifetime: Boolean = false): Subscription =
    Subscription(isPremium, subscriptionType, isLifetime, 8)
