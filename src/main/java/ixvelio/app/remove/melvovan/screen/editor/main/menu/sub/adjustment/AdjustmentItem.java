package ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.adjustment;

/** One adjustment of a layer on the 0..100 scale; filter is null for opacity, applied as the paint's alpha. */
public final class AdjustmentItem {
    public final String key;
    public final float value;
    public final float defaultValue;
    public final AdjustmentFilter filter;

    public AdjustmentItem(String key, float value, float defaultValue, AdjustmentFilter filter) {
        this.key = key;
        this.value = value;
        this.defaultValue = defaultValue;
        this.filter = filter;
    }
}
