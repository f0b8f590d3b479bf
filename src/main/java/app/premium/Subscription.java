/*
 * Immutable value type for a subscription: whether it is pro, its type, whether it is lifetime,
 * and its next billing date. The constructor applies mask-selected defaults and rejects a null
 * date. equals and hashCode cover all four fields, and toString prints them.
 */
package app.premium;

import java.util.Calendar;
import java.util.Date;

import kotlin.jvm.internal.Intrinsics;

public final class Subscription {

    public final boolean isPro;
    public final String type;
    public final boolean isLifetime;
    public final Date nextBillingDate;

    // Bits of mask select default values: 2 for type, 4 for isLifetime, 8 for nextBillingDate.
    public Subscription(boolean isPro, String type, boolean isLifetime, int mask) {
        if ((mask & 2) != 0) {
            type = "";
        }
        if ((mask & 4) != 0) {
            isLifetime = false;
        }
        Date time;
        if ((mask & 8) != 0) {
            // The default billing date is the moment of construction, read from a Calendar in the
            // default time zone.
            time = Calendar.getInstance().getTime();
            Intrinsics.checkNotNullExpressionValue(time, "getTime(...)");
        } else {
            time = null;
        }
        // Throws NullPointerException if no date was chosen, so nextBillingDate is never null once
        // constructed.
        Intrinsics.checkNotNullParameter(time, "nextBillingDate");
        this.isPro = isPro;
        this.type = type;
        this.isLifetime = isLifetime;
        this.nextBillingDate = time;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Subscription)) {
            return false;
        }
        Subscription subscription = (Subscription) obj;
        if (this.isPro != subscription.isPro) {
            return false;
        }
        if (!Intrinsics.areEqual(this.type, subscription.type)) {
            return false;
        }
        if (this.isLifetime != subscription.isLifetime) {
            return false;
        }
        // Dates are compared with equals, so two subscriptions match only if their billing
        // instants are equal to the millisecond.
        return Intrinsics.areEqual(this.nextBillingDate, subscription.nextBillingDate);
    }

    @Override
    public final int hashCode() {
        // Equivalent to ((isPro * 31 + type) * 31 + isLifetime) * 31 + date. The type field is
        // dereferenced, so this relies on the type passed in being non-null.
        return this.nextBillingDate.hashCode() + (Boolean.hashCode(this.isLifetime) + (this.type.hashCode() + Boolean.hashCode(this.isPro) * 31) * 31) * 31;
    }

    @Override
    public final String toString() {
        return "Subscription(isPro=" + this.isPro + ", type=" + this.type + ", isLifetime=" + this.isLifetime + ", nextBillingDate=" + this.nextBillingDate + ")";
    }
}
