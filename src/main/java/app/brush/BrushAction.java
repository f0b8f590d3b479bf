/*
 * Holds one recorded stroke: its brush type and size, the shapes a brush stroke adds, and the path
 * and point list a lasso stroke builds. BrushRecorder creates each action with empty lists and a
 * new Path and then appends to them in place.
 */
package app.brush;

import android.graphics.Path;
import android.graphics.PointF;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class BrushAction {
    public final BrushType brushType;
    /**
     * The references are final, but these list contents grow while a stroke is recorded, so
     * hashCode changes if an action is hashed mid-stroke.
     */
    public final List<BrushShape> brushShapes;
    public final float brushSize;
    public final Path path;
    public final List<PointF> pathPoints;

    public BrushAction(BrushType brushType, List brushShapes, float brushSize, Path path, List pathPoints) {
        Intrinsics.checkNotNullParameter(brushType, "brushType");
        Intrinsics.checkNotNullParameter(path, "path");
        Intrinsics.checkNotNullParameter(pathPoints, "pathPoints");
        this.brushType = brushType;
        this.brushShapes = brushShapes;
        this.brushSize = brushSize;
        this.path = path;
        this.pathPoints = pathPoints;
    }

    /**
     * Each set bit in mask takes that field from brushAction instead of the argument: 1 type, 2
     * shapes, 4 size, 8 path, 16 points. For example, mask 7 keeps the source's type, shapes and
     * size and uses the given path and points.
     */
    public static BrushAction copy$default(BrushAction brushAction, ArrayList shapes, float size, Path path, ArrayList points, int mask) {
        BrushType brushType = null;
        if ((mask & 1) != 0) {
            brushType = brushAction.brushType;
        }
        List shapes2 = shapes;
        if ((mask & 2) != 0) {
            shapes2 = brushAction.brushShapes;
        }
        float size2 = size;
        if ((mask & 4) != 0) {
            size2 = brushAction.brushSize;
        }
        Path path2 = path;
        if ((mask & 8) != 0) {
            path2 = brushAction.path;
        }
        List points2 = points;
        if ((mask & 16) != 0) {
            points2 = brushAction.pathPoints;
        }
        Intrinsics.checkNotNullParameter(brushType, "brushType");
        Intrinsics.checkNotNullParameter(shapes2, "brushShapes");
        Intrinsics.checkNotNullParameter(path2, "path");
        Intrinsics.checkNotNullParameter(points2, "pathPoints");
        return new BrushAction(brushType, shapes2, size2, path2, points2);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BrushAction)) {
            return false;
        }
        BrushAction brushAction = (BrushAction) obj;
        // Float.compare treats NaN sizes as equal and 0.0 and -0.0 as different, which matches
        // Float.hashCode below.
        if (this.brushType != brushAction.brushType || !Intrinsics.areEqual(this.brushShapes, brushAction.brushShapes) || Float.compare(this.brushSize, brushAction.brushSize) != 0 || !Intrinsics.areEqual(this.path, brushAction.path) || !Intrinsics.areEqual(this.pathPoints, brushAction.pathPoints)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds the fields in declaration order (type, shapes, size, path, points), multiplying
        // the running total by 31 before adding each next field.
        return this.pathPoints.hashCode() + ((this.path.hashCode() + ((((this.brushType.hashCode() * 31 + this.brushShapes.hashCode()) * 31) + Float.hashCode(this.brushSize)) * 31)) * 31);
    }

    @Override
    public final String toString() {
        return "BrushAction(brushType=" + this.brushType + ", brushShapes=" + this.brushShapes + ", brushSize=" + this.brushSize + ", path=" + this.path + ", pathPoints=" + this.pathPoints + ")";
    }
}
