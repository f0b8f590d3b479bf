/*
 * Maps a view's touch pointers into its parent's coordinates and derives two-finger measures from
 * them: the midpoint, the spread and the angle. parentPoints builds the list the others read, and
 * distance and angle index points[0] and points[1], so they need at least two points.
 */
package gesture

import android.graphics.PointF
import android.view.MotionEvent
import android.view.View
import kotlin.math.atan2
import kotlin.math.hypot

/** The first two pointers (but [skipIndex]) mapped from the view's coordinates to its parent's. */
internal fun parentPoints(view: View, event: MotionEvent, skipIndex: Int): List<PointF> {
    val points = ArrayList<PointF>(2)
    for (i in 0 until event.pointerCount) {
        if (i == skipIndex) continue
        val xy = floatArrayOf(event.getX(i), event.getY(i))
        view.matrix.mapPoints(xy)
        points.add(PointF(xy[0] + view.left, xy[1] + view.top))
        // Stops at two points, so a third finger is ignored. Passing skipIndex leaves that pointer
        // out and lets the next one take its place.
        if (points.size == 2) break
    }
    return points
}

internal fun centroid(points: List<PointF>) =
    PointF(points.sumOf { it.x.toDouble() }.toFloat() / points.size, points.sumOf { it.y.toDouble() }.toFloat() / points.size)

internal fun distance(points: List<PointF>) = hypot(points[1].x - points[0].x, points[1].y - points[0].y)

/**
 * Gives degrees in -180..180 from the first point toward the second. For example, points (0,0) and
 * (0,10) give 90.
 */
internal fun angle(points: List<PointF>) =
    Math.toDegrees(atan2((points[1].y - points[0].y).toDouble(), (points[1].x - points[0].x).toDouble())).toFloat()
