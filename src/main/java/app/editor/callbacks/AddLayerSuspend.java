/*
 * Coroutine body that inserts one prepared layer into the activity so that layers stay in the
 * order of their anchors. The shared list holds (anchor, layerId) pairs for layers already added
 * and is kept sorted by anchor. A layer with anchor 0 goes to position 0. Any other layer goes
 * right after the activity item whose id belongs to the last recorded pair with a smaller anchor,
 * or to position 0 if there is no such pair or that id is not among the items. The new pair is
 * recorded and the list re-sorted before addLayer is called.
 */
package app.editor.callbacks;

import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

import app.editor.menu.EditorMenuItem;

import kotlin.Pair;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;






import ixvelio.app.remove.melvovan.screen.editor.main.LayerEditorActivity;
import kotlin.collections.CollectionsKt;
import kotlin.comparisons.ComparisonsKt;

public final class AddLayerSuspend extends SuspendLambda implements Function2<Object, Object, Object> {
    public final LayerEditorActivity $activity;
    /**
     * The layer's position in its source list, used only to order this layer against its siblings.
     */
    public final int $anchor;
    public final EditorMenuItem $layer;
    /**
     * Pairs of (anchor, layerId) as Integers, shared by sibling coroutines and changed here on
     * each run.
     */
    public final List $mAddedLayers;

    public AddLayerSuspend(int anchor, List addedLayers, Continuation continuation, LayerEditorActivity layerEditorActivity, EditorMenuItem editorMenuItem) {
        super(2, continuation);
        this.$layer = editorMenuItem;
        this.$anchor = anchor;
        this.$mAddedLayers = addedLayers;
        this.$activity = layerEditorActivity;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new AddLayerSuspend(this.$anchor, this.$mAddedLayers, continuation, this.$activity, this.$layer);
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        return ((AddLayerSuspend) create(value, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        EditorMenuItem editorMenuItem = this.$layer;
        if (editorMenuItem != null) {
            LayerEditorActivity layerEditorActivity = this.$activity;
            int anchor = this.$anchor;
            List list = this.$mAddedLayers;
            int insertIndex;
            // Anchor 0 always goes first, so it skips the search and uses 0 as the insert index.
            if (anchor != 0) {
                // last added layer whose anchor lies before this one
                ListIterator listIterator = list.listIterator(list.size());
                Object previous;
                do {
                    if (!listIterator.hasPrevious()) {
                        previous = null;
                        break;
                    }
                    previous = listIterator.previous();
                } while (((Number) ((Pair) previous).getFirst()).intValue() >= anchor);
                Pair pair = (Pair) previous;
                // Stays 0 when no earlier pair exists or its layer id is missing from the items.
                insertIndex = 0;
                if (pair != null) {
                    int layerId = ((Number) pair.getSecond()).intValue();
                    int initialIndex = LayerEditorActivity.INITIAL_INDEX;
                    // A linear search for the item with that id, which ends with -1 when no item
                    // matches.
                    Iterator iterator = layerEditorActivity.getLayerItems().iterator();
                    int position = 0;
                    while (true) {
                        if (!iterator.hasNext()) {
                            position = -1;
                            break;
                        }
                        if (((EditorMenuItem) iterator.next()).getLayerId() == layerId) {
                            break;
                        }
                        position++;
                    }
                    if (position >= 0) {
                        // Insert right after the found item; for example, a match at position 3
                        // gives insert index 4.
                        insertIndex = position + 1;
                    }
                }
            } else {
                insertIndex = anchor;
            }
            // Recorded before addLayer so that coroutines running later see this layer as a
            // possible predecessor.
            list.add(new Pair(new Integer(anchor), new Integer(editorMenuItem.getLayerId())));
            if (list.size() > 1) {
                // Re-sorting by anchor keeps the ascending order that the backward scan depends
                // on; a single pair needs no sort.
                CollectionsKt.sortWith(list, ComparisonsKt.compareBy(pair -> (Integer) ((Pair) pair).getFirst()));
            }
            int initialIndex = LayerEditorActivity.INITIAL_INDEX;
            // The insert index is passed boxed, together with three false flags.
            layerEditorActivity.addLayer(editorMenuItem, false, false, new Integer(insertIndex), false);
        }
        return Unit.INSTANCE;
    }
}
