package app.passport;

/** The ordinal travels in the "save_option" fragment result, so the order stays. */
public enum EditorParams {
    FREE,
    PRO
}
