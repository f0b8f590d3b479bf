/*
 * Immutable snapshot of the premium screen: plan lists, subscription, screen mode, promoted and
 * selected plans, toggles, countdown values, deal expiry and selected service. Collectors read
 * promotedBillingPlan and subscription to update their views. copy produces changed snapshots,
 * using a bit mask to decide which fields carry over. equals compares all twelve fields, and
 * hashCode folds them in the same order, so equal states hash equally.
 */
package app.premium;

import java.util.List;

import billing.BillingPlan;
import premium.ScreenMode;

import kotlin.jvm.internal.Intrinsics;

public final class UiState {

    /**
     * Nullable: equals and hashCode treat a null list as a value of its own.
     */
    public final List allBillingPlans;
    public final List billingPlans;
    /**
     * May be null; both collectors check for null before reading isPro.
     */
    public final Subscription subscription;
    /**
     * The only field the constructor rejects when null, so hashCode dereferences it without a
     * check.
     */
    public final ScreenMode screenMode;
    /**
     * When null, collectors leave the button and price views unchanged.
     */
    public final BillingPlan promotedBillingPlan;
    public final BillingPlan selectedBillingPlan;
    public final boolean toggleFreeTrialEnabled;
    public final boolean switchOn;
    /**
     * Compared and hashed as raw long values; no unit conversion happens here.
     */
    public final long startCountdownMillis;
    public final long durationMillis;
    public final String limitedDealExpiryDate;
    public final String selectedService;

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UiState)) {
            return false;
        }
        UiState state = (UiState) obj;
        if (!Intrinsics.areEqual(this.allBillingPlans, state.allBillingPlans)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.billingPlans, state.billingPlans)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.subscription, state.subscription)) {
            return false;
        }
        // Compared by reference rather than with equals.
        if (this.screenMode != state.screenMode) {
            return false;
        }
        if (!Intrinsics.areEqual(this.promotedBillingPlan, state.promotedBillingPlan)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.selectedBillingPlan, state.selectedBillingPlan)) {
            return false;
        }
        if (this.toggleFreeTrialEnabled != state.toggleFreeTrialEnabled) {
            return false;
        }
        // Reads this instance's switchOn field, the same value as this.switchOn.
        if (switchOn != state.switchOn) {
            return false;
        }
        if (this.startCountdownMillis != state.startCountdownMillis) {
            return false;
        }
        if (this.durationMillis != state.durationMillis) {
            return false;
        }
        if (!Intrinsics.areEqual(this.limitedDealExpiryDate, state.limitedDealExpiryDate)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.selectedService, state.selectedService)) {
            return false;
        }
        return true;
    }


    public UiState(final List allBillingPlans, final List billingPlans, final Subscription subscription, final ScreenMode screenMode, final BillingPlan promotedBillingPlan, final BillingPlan selectedBillingPlan, final boolean toggleFreeTrialEnabled, final boolean switchOn, final long startCountdownMillis, final long durationMillis, final String limitedDealExpiryDate, final String selectedService) {
        // Every other argument is stored as given, null included.
        Intrinsics.checkNotNullParameter(screenMode, "screenMode");
        this.allBillingPlans = allBillingPlans;
        this.billingPlans = billingPlans;
        this.subscription = subscription;
        this.screenMode = screenMode;
        this.promotedBillingPlan = promotedBillingPlan;
        this.selectedBillingPlan = selectedBillingPlan;
        this.toggleFreeTrialEnabled = toggleFreeTrialEnabled;
        this.switchOn = switchOn;
        this.startCountdownMillis = startCountdownMillis;
        this.durationMillis = durationMillis;
        this.limitedDealExpiryDate = limitedDealExpiryDate;
        this.selectedService = selectedService;
    }

    // Each set bit of mask keeps the matching field of uiState instead of the given value.
    public static UiState copy(UiState uiState, List list, List list2, Subscription subscription, ScreenMode screenMode, BillingPlan billingPlan, BillingPlan billingPlan2, boolean toggleFreeTrial, boolean switchOnValue, long countdownMillis, long duration, String expiryDate, String service, int mask) {
        // Each bit from 1 to 2048 guards one field, in constructor order. For example, mask 4094
        // (all bits except 1) keeps every field of uiState and replaces only allBillingPlans with
        // list, while mask 0 takes every value from the arguments.
        List list3;
        if ((mask & 1) != 0) {
            list3 = uiState.allBillingPlans;
        } else {
            list3 = list;
        }
        List list4;
        if ((mask & 2) != 0) {
            list4 = uiState.billingPlans;
        } else {
            list4 = list2;
        }
        Subscription subscription2;
        if ((mask & 4) != 0) {
            subscription2 = uiState.subscription;
        } else {
            subscription2 = subscription;
        }
        ScreenMode screenMode2;
        if ((mask & 8) != 0) {
            screenMode2 = uiState.screenMode;
        } else {
            screenMode2 = screenMode;
        }
        BillingPlan billingPlan3;
        if ((mask & 16) != 0) {
            billingPlan3 = uiState.promotedBillingPlan;
        } else {
            billingPlan3 = billingPlan;
        }
        BillingPlan billingPlan4;
        if ((mask & 32) != 0) {
            billingPlan4 = uiState.selectedBillingPlan;
        } else {
            billingPlan4 = billingPlan2;
        }
        boolean toggleFreeTrialEnabled;
        if ((mask & 64) != 0) {
            toggleFreeTrialEnabled = uiState.toggleFreeTrialEnabled;
        } else {
            toggleFreeTrialEnabled = toggleFreeTrial;
        }
        boolean switchOn;
        if ((mask & 128) != 0) {
            switchOn = uiState.switchOn;
        } else {
            switchOn = switchOnValue;
        }
        long startCountdownMillis;
        if ((mask & 256) != 0) {
            startCountdownMillis = uiState.startCountdownMillis;
        } else {
            startCountdownMillis = countdownMillis;
        }
        long durationMillis;
        if ((mask & 512) != 0) {
            durationMillis = uiState.durationMillis;
        } else {
            durationMillis = duration;
        }
        String limitedDealExpiryDate;
        if ((mask & 1024) != 0) {
            limitedDealExpiryDate = uiState.limitedDealExpiryDate;
        } else {
            limitedDealExpiryDate = expiryDate;
        }
        String selectedService;
        if ((mask & 2048) != 0) {
            selectedService = uiState.selectedService;
        } else {
            selectedService = service;
        }
        // Throws NullPointerException for a null uiState even when mask is 0 and no field was
        // read.
        uiState.getClass();
        // Checked after the choice, so a null screenMode passed with bit 8 clear throws here.
        Intrinsics.checkNotNullParameter(screenMode2, "screenMode");
        return new UiState(list3, list4, subscription2, screenMode2, billingPlan3, billingPlan4, toggleFreeTrialEnabled, switchOn, startCountdownMillis, durationMillis, limitedDealExpiryDate, selectedService);
    }

    @Override
    public final int hashCode() {
        // Each field's hash is added and the sum multiplied by 31, except after the last field, so
        // the first field is multiplied eleven times. Null references add 0, and int overflow
        // wraps silently.
        int hashCode = 0;

        Object obj = this.allBillingPlans;

        hashCode = (hashCode + (obj == null ? 0 : obj.hashCode())) * 31;

        obj = this.billingPlans;

        hashCode = (hashCode + (obj == null ? 0 : obj.hashCode())) * 31;

        obj = this.subscription;

        hashCode = (hashCode + (obj == null ? 0 : obj.hashCode())) * 31;
        hashCode = (hashCode + this.screenMode.hashCode()) * 31;

        obj = this.promotedBillingPlan;

        hashCode = (hashCode + (obj == null ? 0 : obj.hashCode())) * 31;

        obj = this.selectedBillingPlan;

        hashCode = (hashCode + (obj == null ? 0 : obj.hashCode())) * 31;

        boolean obj1 = this.toggleFreeTrialEnabled;

        // Boolean.hashCode gives 1231 for true and 1237 for false.
        hashCode = (hashCode + Boolean.hashCode(obj1)) * 31;
        hashCode = (hashCode + Boolean.hashCode(switchOn)) * 31;
        // Long.hashCode XORs the high and low 32 bits of the value.
        hashCode = (hashCode + Long.hashCode(this.startCountdownMillis)) * 31;
        hashCode = (hashCode + Long.hashCode(this.durationMillis)) * 31;

        obj = this.limitedDealExpiryDate;

        hashCode = (hashCode + (obj == null ? 0 : obj.hashCode())) * 31;

        obj = this.selectedService;

        hashCode = hashCode + (obj != null ? obj.hashCode() : 0);

        return hashCode;
    }

    @Override
    public final String toString() {
        // Fields are listed in constructor order; null references print as "null".
        StringBuilder builder = new StringBuilder("UiState(allBillingPlans=");
        builder.append(this.allBillingPlans);
        builder.append(", billingPlans=");
        builder.append(this.billingPlans);
        builder.append(", subscription=");
        builder.append(this.subscription);
        builder.append(", screenMode=");
        builder.append(this.screenMode);
        builder.append(", promotedBillingPlan=");
        builder.append(this.promotedBillingPlan);
        builder.append(", selectedBillingPlan=");
        builder.append(this.selectedBillingPlan);
        builder.append(", toggleFreeTrialEnabled=");
        builder.append(this.toggleFreeTrialEnabled);
        builder.append(", switchOn=");
        builder.append(this.switchOn);
        builder.append(", startCountdownMillis=");
        builder.append(this.startCountdownMillis);
        builder.append(", durationMillis=");
        builder.append(this.durationMillis);
        builder.append(", limitedDealExpiryDate=");
        builder.append(this.limitedDealExpiryDate);
        builder.append(", selectedService=");

        return builder.append(this.selectedService).append(")").toString();
    }
}
