package login;

import x0.b_2;

/**
 * Abstract holder of six keys built once at class load. The first takes its content from
 * EditorParams and the other five from PlanPeriod.
 */
public abstract class ActionKeysB {
    public static final b_2 keyOne;
    public static final b_2 keyTwo;
    public static final b_2 keyThree;
    public static final b_2 keyFour;
    public static final b_2 keyFive;
    public static final b_2 keySix;

    static {
        // Keys are built in field order, and each reads its content value just before its own
        // construction.
        final EditorParams oneContent = EditorParams.keyOneContent;
        keyOne = new b_2(-1057239799, oneContent, false);
        final PlanPeriod twoContent = PlanPeriod.keyTwoContent;
        keyTwo = new b_2(1680211874, twoContent, false);
        final PlanPeriod threeContent = PlanPeriod.keyThreeContent;
        keyThree = new b_2(1287212929, threeContent, false);
        final PlanPeriod fourContent = PlanPeriod.keyFourContent;
        keyFour = new b_2(822822085, fourContent, false);
        final PlanPeriod fiveContent = PlanPeriod.keyFiveContent;
        keyFive = new b_2(756390884, fiveContent, false);
        final PlanPeriod sixContent = PlanPeriod.keySixContent;
        keySix = new b_2(28088587, sixContent, false);
    }
}
