package app.brush

/** Brush or lasso, adding to (PLUS) or taking from (MINUS) the mask, and restore. */
enum class BrushType {
    BRUSH_MINUS,
    BRUSH_PLUS,
    LASSO_MINUS,
    LASSO_PLUS,
    RESTORE
}
