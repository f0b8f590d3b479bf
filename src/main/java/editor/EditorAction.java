/*
 * Creates twelve fieldless EditorAction2 values at class initialization and exposes each through a
 * named static field.
 */
package editor;

public final class EditorAction implements EditorAction2 {
    public static final EditorAction actionEight;
    public static final EditorAction actionEleven;
    public static final EditorAction actionFive;
    public static final EditorAction actionFour;
    public static final EditorAction actionNine;
    public static final EditorAction actionOne;
    public static final EditorAction actionSeven;
    public static final EditorAction actionSix;
    public static final EditorAction actionTen;
    public static final EditorAction actionThree;
    public static final EditorAction actionTwelve;
    public static final EditorAction actionTwo;

    static {
        // EditorAction overrides neither equals nor hashCode, so each constant equals only itself;
        // these must be compared by reference, and a newly constructed EditorAction matches none
        // of them.
        actionOne = new EditorAction();
        actionTwo = new EditorAction();
        actionThree = new EditorAction();
        actionFour = new EditorAction();
        actionFive = new EditorAction();
        actionSix = new EditorAction();
        actionSeven = new EditorAction();
        actionEight = new EditorAction();
        actionNine = new EditorAction();
        actionTen = new EditorAction();
        actionEleven = new EditorAction();
        actionTwelve = new EditorAction();
    }
}
