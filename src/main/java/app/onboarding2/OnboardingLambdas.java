package app.onboarding2;

import x0.b_2;

public abstract class OnboardingLambdas {
    public static final b_2 firstLambda;
    public static final b_2 secondLambda;

    static {
        // Both wrappers are built once when the class loads and are shared by every caller.
        OnboardingLambdaHolder first = OnboardingLambdaHolder.first;
        firstLambda = new b_2(1822303825, first, false);
        OnboardingLambdaHolder second = OnboardingLambdaHolder.second;
        secondLambda = new b_2(1632083039, second, false);
    }
}
