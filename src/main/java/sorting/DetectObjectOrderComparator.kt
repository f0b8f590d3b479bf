package sorting

import ixvelio.app.remove.network.model.DetectObjectModel

/** Larger boxes first (box is left, top, right, bottom). */
class DetectObjectOrderComparator : Comparator<DetectObjectModel> {
    override fun compare(a: DetectObjectModel, b: DetectObjectModel): Int = area(b).compareTo(area(a))

    private fun area(o: DetectObjectModel): Float =
        if (o.box.size < 4) 0f else (o.box[2] - o.box[0]) * (o.box[3] - o.box[1])
}
