/*
 * Coroutine body that turns each concept in a list into an editor layer and schedules that layer's
 * insertion. It is invoked with a coroutine scope as its argument and walks the concepts in order.
 * For each one it asks the activity to build a layer, then launches an AddLayerSuspend on the main
 * dispatcher with the concept's position and the shared added-layers list. Concepts that yield no
 * layer are skipped, but they still use up a position, so later anchors keep their places in the
 * original list.
 */
package app.editor.callbacks;

import java.util.List;

import app.editor.menu.EditorMenuItem;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;







import ixvelio.app.remove.melvovan.data.template.Concept;
import ixvelio.app.remove.melvovan.screen.editor.main.LayerEditorActivity;
import kotlinx.coroutines.CoroutineStart;


public final class AddConceptsSuspend extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Holds the CoroutineScope handed to create; invokeSuspend launches one child coroutine per
     * built layer in this scope.
     */
    public Object L$0;
    public final LayerEditorActivity $activity;
    public final List $concepts;
    /**
     * The same list goes to every launched AddLayerSuspend, and each of those appends to it and
     * re-sorts it.
     */
    public final List $mAddedLayers;

    public AddConceptsSuspend(List concepts, LayerEditorActivity layerEditorActivity, List addedLayers, Continuation continuation) {
        super(2, continuation);
        this.$concepts = concepts;
        this.$activity = layerEditorActivity;
        this.$mAddedLayers = addedLayers;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        List concepts = this.$concepts;
        LayerEditorActivity layerEditorActivity = this.$activity;
        AddConceptsSuspend addConceptsSuspend = new AddConceptsSuspend(concepts, layerEditorActivity, this.$mAddedLayers, continuation);
        // invokeSuspend reads the scope back from here, so each fresh instance must have it stored
        // before it runs.
        addConceptsSuspend.L$0 = value;
        return addConceptsSuspend;
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        return ((AddConceptsSuspend) create(value, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        CoroutineScope coroutineScope = (CoroutineScope) this.L$0;
        Iterable iterable = this.$concepts;
        List list = this.$mAddedLayers;
        int index = 0;
        for (Object next : iterable) {
            // The position counter is an int; if it wraps negative after Integer.MAX_VALUE,
            // throwIndexOverflow throws instead of passing a negative anchor.
            if (index < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
            Concept concept = (Concept) next;
            int initialIndex = LayerEditorActivity.INITIAL_INDEX;
            EditorMenuItem layer = this.$activity.createLayerFromConcept(concept);
            if (layer != null) {
                // Each layer is inserted in its own coroutine on the main dispatcher. For example,
                // a third concept gets anchor 2 even when the second concept produced no layer.
                BuildersKt.launch(coroutineScope, Dispatchers.getMain(), CoroutineStart.DEFAULT, new AddLayerSuspend(index, list, null, this.$activity, layer));
            }
            // This sits outside the null check, so a concept with no layer still advances the
            // anchor of every later concept.
            index++;
        }
        return Unit.INSTANCE;
    }
}
