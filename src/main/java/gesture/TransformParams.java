package gesture;

/**
 * One gesture step for a view: the drag delta, the scale factor and rotation delta (degrees) to
 * apply, and the pivot they turn around (EditorHelper.applyTransform).
 */
public final class TransformParams {
    public final float dX;
    public final float dY;
    public final float scale;
    public final float dRotation;
    public final float pivotX;
    public final float pivotY;

    public TransformParams(float dX, float dY, float scale, float dRotation, float pivotX, float pivotY) {
        this.dX = dX;
        this.dY = dY;
        this.scale = scale;
        this.dRotation = dRotation;
        this.pivotX = pivotX;
        this.pivotY = pivotY;
    }
}
