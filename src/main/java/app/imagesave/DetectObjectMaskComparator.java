/*
 * Orders detected objects by whether their required mask id is in a given set.
 */
package app.imagesave;

import java.util.Comparator;
import java.util.Set;

import kotlin.comparisons.ComparisonsKt;
import ixvelio.app.remove.network.model.DetectObjectModel;

public final class DetectObjectMaskComparator implements Comparator {

    public final int kind;

    public final Set maskIds;

    public DetectObjectMaskComparator(Set maskIds, int kind) {
        this.kind = kind;
        this.maskIds = maskIds;
    }

    // Objects whose mask id is in the set come first.
    @Override
    public final int compare(Object first, Object second) {
        // Arguments are swapped so true sorts first: first in the set and second not gives
        // compareValues(false, true) = -1; equal membership gives 0, keeping a stable sort's
        // order.
        return ComparisonsKt.compareValues(this.maskIds.contains(((DetectObjectModel) second).getRequiredMaskId()), this.maskIds.contains(((DetectObjectModel) first).getRequiredMaskId()));
    }
}
