package login;

import x0.b_2;

/**
 * Abstract, so it cannot be instantiated directly. It only holds five keys built once when the
 * class loads, each from a fixed int, a content value and false.
 */
public abstract class ActionKeysA {
    public static final b_2 keyPrimary;
    public static final b_2 keySecondary;
    public static final b_2 keyTertiary;
    public static final b_2 keyQuaternary;
    public static final b_2 keyQuinary;

    static {
        // The content values are read here at class load, so they must already be set by then or
        // the keys receive null.
        final EditorParams primaryContent = EditorParams.keyPrimaryContent;
        keyPrimary = new b_2(1059629181, primaryContent, false);
        final PlanPeriod secondaryContent = PlanPeriod.keySecondaryContent;
        keySecondary = new b_2(-394820586, secondaryContent, false);
        final PlanPeriod tertiaryContent = PlanPeriod.keyTertiaryContent;
        keyTertiary = new b_2(552346357, tertiaryContent, false);
        final PlanPeriod quaternaryContent = PlanPeriod.keyQuaternaryContent;
        keyQuaternary = new b_2(663594205, quaternaryContent, false);
        final PlanPeriod quinaryContent = PlanPeriod.keyQuinaryContent;
        keyQuinary = new b_2(425001724, quinaryContent, false);
    }
}
