/*
 * Creates two ComposableLambdaImpl objects at class initialization, one wrapping the first
 * OnboardingLambdaHolder instance and one wrapping the second, each with its own fixed key. Both
 * are shared through static fields.
 */
package app.onboarding2;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public abstract class OnboardingLambdas {
    public static final ComposableLambdaImpl firstLambda;
    public static final ComposableLambdaImpl secondLambda;

    static {
        OnboardingLambdaHolder first = OnboardingLambdaHolder.first;
        firstLambda = new ComposableLambdaImpl(1822303825, first, false);
        OnboardingLambdaHolder second = OnboardingLambdaHolder.second;
        secondLambda = new ComposableLambdaImpl(1632083039, second, false);
    }
}
