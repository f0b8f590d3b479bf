/*
 * Builds six Compose lambda holders at class initialization and stores each in a static field, so
 * every use shares the same object.
 */
package login;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public abstract class ActionKeysB {
    public static final ComposableLambdaImpl keyOne;
    public static final ComposableLambdaImpl keyTwo;
    public static final ComposableLambdaImpl keyThree;
    public static final ComposableLambdaImpl keyFour;
    public static final ComposableLambdaImpl keyFive;
    public static final ComposableLambdaImpl keySix;

    static {
        // Each static read from EditorParams or PlanPeriod triggers that class's initialization
        // before the holder is built; every holder gets a distinct fixed integer key and a false
        // tracked argument.
        final EditorParams oneContent = EditorParams.keyOneContent;
        keyOne = new ComposableLambdaImpl(-1057239799, false, oneContent);
        final PlanPeriod twoContent = PlanPeriod.keyTwoContent;
        keyTwo = new ComposableLambdaImpl(1680211874, false, twoContent);
        final PlanPeriod threeContent = PlanPeriod.keyThreeContent;
        keyThree = new ComposableLambdaImpl(1287212929, false, threeContent);
        final PlanPeriod fourContent = PlanPeriod.keyFourContent;
        keyFour = new ComposableLambdaImpl(822822085, false, fourContent);
        final PlanPeriod fiveContent = PlanPeriod.keyFiveContent;
        keyFive = new ComposableLambdaImpl(756390884, false, fiveContent);
        final PlanPeriod sixContent = PlanPeriod.keySixContent;
        keySix = new ComposableLambdaImpl(28088587, false, sixContent);
    }
}
