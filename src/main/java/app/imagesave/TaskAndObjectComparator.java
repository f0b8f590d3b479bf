/*
 * Compares either enhance video tasks or detected objects; the kind chosen at construction decides
 * how both arguments are cast.
 */
package app.imagesave;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;
import ixvelio.app.remove.network.model.DetectObjectModel;
import ixvelio.app.remove.network.model.EnhanceVideoTask;

public final class TaskAndObjectComparator implements Comparator {

    public final int kind;

    public TaskAndObjectComparator(int kind) {
        this.kind = kind;
    }

    // Kind 0 puts the newest tasks first; any other kind orders detected objects by box area.
    @Override
    public final int compare(Object first, Object second) {
        switch (this.kind) {
            case 0:
                Long createdAt = ((EnhanceVideoTask) second).getCreatedAt();
                // Arguments are swapped for a descending order; a null createdAt counts as 0, so
                // it sorts after any task with a positive time.
                long createdAtValue = createdAt != null ? createdAt.longValue() : 0L;
                Long createdAt2 = ((EnhanceVideoTask) first).getCreatedAt();
                return ComparisonsKt.compareValues(createdAtValue, createdAt2 != null ? createdAt2.longValue() : 0L);
            default:
                DetectObjectModel detectObjectModel = (DetectObjectModel) first;
                // Area is (box[3]-box[1]) times (box[2]-box[0]) and sorts ascending: box
                // {0,0,10,20} gives 200 and {5,5,10,10} gives 25, so the second object comes
                // first.
                Float area = Float.valueOf((detectObjectModel.getBox()[3] - detectObjectModel.getBox()[1]) * (detectObjectModel.getBox()[2] - detectObjectModel.getBox()[0]));
                DetectObjectModel detectObjectModel2 = (DetectObjectModel) second;
                return ComparisonsKt.compareValues(area, Float.valueOf((detectObjectModel2.getBox()[3] - detectObjectModel2.getBox()[1]) * (detectObjectModel2.getBox()[2] - detectObjectModel2.getBox()[0])));
        }
    }
}
