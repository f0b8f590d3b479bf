/*
 * Immutable pair made of an optional selected service name and a goNext flag. It has a static copy
 * helper that replaces chosen fields, plus equality, hashing and a string form based on the
 * fields.
 */
package app.onboarding2;

import kotlin.jvm.internal.Intrinsics;

public final class OnboardingUiState {
    public final boolean goNext;
    public final String selectedService;

    public OnboardingUiState(String str, boolean z) {
        this.selectedService = str;
        this.goNext = z;
    }

    /**
     * Bit 1 of n keeps the old selectedService and bit 2 keeps the old goNext; wherever a bit is
     * clear, the passed value is used. Example: n = 1 with z = false keeps the service and sets
     * goNext to false, which is the call ServiceSelectionJob makes.
     */
    public static OnboardingUiState copy(OnboardingUiState onboardingUiState, String str, boolean z, int n) {
        if ((n & 1) != 0) {
            str = onboardingUiState.selectedService;
        }
        boolean bl = (n & 2) != 0 ? onboardingUiState.goNext : z;
        // Throws when the source is null even if both bits are clear and neither field was read.
        onboardingUiState.getClass();
        return new OnboardingUiState(str, bl);
    }

    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof OnboardingUiState)) {
            return false;
        }
        OnboardingUiState onboardingUiState = (OnboardingUiState)object;
        if (!Intrinsics.areEqual(this.selectedService, onboardingUiState.selectedService)) {
            return false;
        }
        if (this.goNext != onboardingUiState.goNext) return false;
        return true;
    }

    public final int hashCode() {
        String string2 = this.selectedService;
        int n = string2 == null ? 0 : string2.hashCode();
        // A null service hashes as 0, so the result is then just Boolean.hashCode(goNext).
        return Boolean.hashCode(this.goNext) + n * 31;
    }

    public final String toString() {
        // The prefix is "UiState(", not the class name, which is the same prefix
        // WalkthroughUiState uses.
        StringBuilder stringBuilder = new StringBuilder("UiState(selectedService=");
        stringBuilder.append(this.selectedService);
        stringBuilder.append(", goNext=");
        stringBuilder.append(this.goNext);
        stringBuilder.append(")");
        return stringBuilder.toString();
    }
}
