package app.passport;

/**
 * The passport photo's save option: free (at the free dpi, with the watermark) or pro. The
 * ordinal travels in the "save_option" fragment result, so the order stays.
 */
public enum EditorParams {
    FREE,
    PRO
}
