package app.calterix;

/**
 * Which list the passport preview's adjust panel shows: the rotation items or the light items.
 */
public enum PreviewFilterType {
    Rotation,
    Light
}
