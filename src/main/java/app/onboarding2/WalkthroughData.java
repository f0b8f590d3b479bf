/*
 * Immutable walkthrough entry made of a before-image path, an after-image path and an int title,
 * with equality, hashing and a string form built from those three fields.
 */
package app.onboarding2;

import kotlin.jvm.internal.Intrinsics;

import helpers.HashUtil;

public final class WalkthroughData {
    public final String afterImagePath;
    public final String beforeImagePath;
    /**
     * OnboardingViewModel fills this with a string resource id for the prompt.
     */
    public final int title;

    /**
     * No null checks are made here; equals tolerates null paths, but hashCode dereferences
     * beforeImagePath.
     */
    public WalkthroughData(String str, String str2, int n) {
        this.beforeImagePath = str;
        this.afterImagePath = str2;
        this.title = n;
    }

    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof WalkthroughData)) {
            return false;
        }
        WalkthroughData walkthroughStep = (WalkthroughData)object;
        if (!Intrinsics.areEqual(this.beforeImagePath, walkthroughStep.beforeImagePath)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.afterImagePath, walkthroughStep.afterImagePath)) {
            return false;
        }
        if (this.title != walkthroughStep.title) return false;
        return true;
    }

    public final int hashCode() {
        // Feeds all three fields compared in equals into the hash: the before path's hash times 31
        // and the after path go through HashUtil.combineHash, and the title's hash is added to the
        // result.
        return Integer.hashCode(this.title) + HashUtil.combineHash(this.afterImagePath, this.beforeImagePath.hashCode() * 31, 31);
    }

    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder("WalkthroughData(beforeImagePath=");
        stringBuilder.append(this.beforeImagePath);
        stringBuilder.append(", afterImagePath=");
        stringBuilder.append(this.afterImagePath);
        stringBuilder.append(", title=");
        stringBuilder.append(this.title);
        stringBuilder.append(")");
        return stringBuilder.toString();
    }
}
