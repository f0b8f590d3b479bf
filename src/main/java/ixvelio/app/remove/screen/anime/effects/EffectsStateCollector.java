/*
 * Coroutine block that receives a Category and pushes its effects into the effects controller
 * obtained from the fragment. create makes a fresh instance holding the received value, invoke
 * runs that instance's body at once, and invokeSuspend does the work without suspending. A null
 * category, or one whose effects are null, yields an empty list, so setEffects always receives a
 * non-null list.
 */
package ixvelio.app.remove.screen.anime.effects;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlin.ResultKt;

import java.util.List;

public final class EffectsStateCollector extends SuspendLambda implements Function2<Object, Object, Object> {

    /**
     * Written only by create; invokeSuspend reads it back as a Category.
     */
    public Object collectedState;

    public final EffectsFragment viewModel;

    public EffectsStateCollector(EffectsFragment effectsFragment, Continuation continuation) {
        super(2, continuation);
        this.viewModel = effectsFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        EffectsStateCollector effectsStateCollector = new EffectsStateCollector(this.viewModel, continuation);
        effectsStateCollector.collectedState = obj;
        return effectsStateCollector;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each call builds its own instance, so two invocations never share collectedState.
        EffectsStateCollector effectsStateCollector = (EffectsStateCollector) create((Category) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        effectsStateCollector.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        List effects;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        Category category = (Category) this.collectedState;
        int i = EffectsFragment.DEFAULT_VALUE;
        EffectsEpoxyController effectsEpoxyController = this.viewModel.effectsController();
        List list = kotlin.collections.EmptyList.INSTANCE;
        // Example: a null category passes EmptyList.INSTANCE, while a category with an effects
        // list passes that same list.
        if (category != null && (effects = category.effects) != null) {
            list = effects;
        }
        effectsEpoxyController.setEffects(list);
        return Unit.INSTANCE;
    }
}
