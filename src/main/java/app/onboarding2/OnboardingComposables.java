package app.onboarding2;

import x0.b_2;

public abstract class OnboardingComposables {

    public static final b_2 walkthroughLambda;

    static {
        AnimeResultUiModel instance = AnimeResultUiModel.instance;
        // Built once in the static initializer, so every use shares the same instance.
        walkthroughLambda = new b_2(294775031, instance, false);
    }
}
