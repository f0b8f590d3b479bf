package app.calterix;

/** The rotation items or the light items of the passport preview's adjust panel. */
public enum PreviewFilterType {
    Rotation,
    Light
}
