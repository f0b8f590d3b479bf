/*
 * Builds five Compose lambda holders once, at class initialization, and keeps them in static
 * fields for reuse by other code.
 */
package login;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public abstract class ActionKeysA {
    public static final ComposableLambdaImpl keyPrimary;
    public static final ComposableLambdaImpl keySecondary;
    public static final ComposableLambdaImpl keyTertiary;
    public static final ComposableLambdaImpl keyQuaternary;
    public static final ComposableLambdaImpl keyQuinary;

    static {
        // Reading each content object from EditorParams or PlanPeriod initializes that class
        // first; each holder then pairs the object with its own fixed integer key, with the
        // tracked argument false.
        final EditorParams primaryContent = EditorParams.keyPrimaryContent;
        keyPrimary = new ComposableLambdaImpl(1059629181, false, primaryContent);
        final PlanPeriod secondaryContent = PlanPeriod.keySecondaryContent;
        keySecondary = new ComposableLambdaImpl(-394820586, false, secondaryContent);
        final PlanPeriod tertiaryContent = PlanPeriod.keyTertiaryContent;
        keyTertiary = new ComposableLambdaImpl(552346357, false, tertiaryContent);
        final PlanPeriod quaternaryContent = PlanPeriod.keyQuaternaryContent;
        keyQuaternary = new ComposableLambdaImpl(663594205, false, quaternaryContent);
        final PlanPeriod quinaryContent = PlanPeriod.keyQuinaryContent;
        keyQuinary = new ComposableLambdaImpl(425001724, false, quinaryContent);
    }
}
