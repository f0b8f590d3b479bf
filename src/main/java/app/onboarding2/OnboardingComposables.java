/*
 * Wraps the AnimeResultUiModel singleton instance in a ComposableLambdaImpl once, at class
 * initialization, and shares it through a static field.
 */
package app.onboarding2;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public abstract class OnboardingComposables {

    public static final ComposableLambdaImpl walkthroughLambda;

    static {
        AnimeResultUiModel instance = AnimeResultUiModel.instance;
        walkthroughLambda = new ComposableLambdaImpl(294775031, instance, false);
    }
}
