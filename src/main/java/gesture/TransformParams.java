package gesture;

/** One gesture step for a view: drag delta, scale factor, rotation delta (degrees) and pivot. */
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
