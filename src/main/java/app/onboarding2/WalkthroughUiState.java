/*
 * Immutable state published by OnboardingViewModel, holding the list of walkthrough entries, the
 * service name and a shouldGoNext flag. Equality, hashing and the string form all use these three
 * fields.
 */
package app.onboarding2;

import helpers.HashUtil;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class WalkthroughUiState {
    public final boolean shouldGoNext;
    public final List walkthroughData;
    public final String service;

    public WalkthroughUiState(List walkthroughData, String str, boolean z) {
        // Both checks throw on null, which is what lets hashCode call walkthroughData.hashCode()
        // without a guard.
        Intrinsics.checkNotNullParameter(walkthroughData, "walkthroughData");
        Intrinsics.checkNotNullParameter(str, "service");
        this.walkthroughData = walkthroughData;
        this.service = str;
        this.shouldGoNext = z;
    }

    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof WalkthroughUiState)) {
            return false;
        }
        WalkthroughUiState walkthroughUiState = (WalkthroughUiState)object;
        // List equality compares elements in order through WalkthroughData.equals.
        if (!Intrinsics.areEqual(this.walkthroughData, walkthroughUiState.walkthroughData)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.service, walkthroughUiState.service)) {
            return false;
        }
        if (this.shouldGoNext != walkthroughUiState.shouldGoNext) return false;
        return true;
    }

    public final int hashCode() {
        // The list hash times 31 and the service go through HashUtil.combineHash, and
        // Boolean.hashCode(shouldGoNext) is added to the result.
        return Boolean.hashCode(this.shouldGoNext) + HashUtil.combineHash(this.service, this.walkthroughData.hashCode() * 31, 31);
    }

    public final String toString() {
        // The "UiState(" prefix is the same one OnboardingUiState uses, so the two print alike
        // apart from their fields.
        StringBuilder stringBuilder = new StringBuilder("UiState(walkthroughData=");
        stringBuilder.append(this.walkthroughData);
        stringBuilder.append(", service=");
        stringBuilder.append(this.service);
        stringBuilder.append(", shouldGoNext=");
        stringBuilder.append(this.shouldGoNext);
        stringBuilder.append(")");
        return stringBuilder.toString();
    }
}
