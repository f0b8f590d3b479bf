package ixvelio.app.remove.screen.anime.effects;

import dl.a0_2;

import hl.f_2;

import coroutines.a_2;

import jl.i_2;

import ql.n_2;

import sh.m_2;

import java.util.List;

/**
 * Coroutine body run for each emitted Category. It replaces the effects shown by the fragment's
 * epoxy controller.
 */
public final class EffectsStateCollector extends i_2 implements n_2 {

    public Object collectedState;

    public final EffectsFragment viewModel;

    public EffectsStateCollector(EffectsFragment effectsFragment, f_2 continuation) {
        super(2, continuation);
        this.viewModel = effectsFragment;
    }

    @Override
    public final f_2 create(Object obj, f_2 continuation) {
        EffectsStateCollector effectsStateCollector = new EffectsStateCollector(this.viewModel, continuation);
        effectsStateCollector.collectedState = obj;
        return effectsStateCollector;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // A new instance is created for each emission, so collectedState belongs to that emission
        // alone.
        EffectsStateCollector effectsStateCollector = (EffectsStateCollector) create((Category) obj, (f_2) obj2);
        a0_2 unit = a0_2.a;
        effectsStateCollector.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        List effects;
        a_2 coroutineSingletons = a_2.COROUTINE_SUSPENDED;
        m_2.m0(obj);
        Category category = (Category) this.collectedState;
        int i = EffectsFragment.DEFAULT_VALUE;
        EffectsEpoxyController effectsEpoxyController = (EffectsEpoxyController) this.viewModel.controller.getValue();
        List list = el.v_2.a;
        // A null category or a null effects list shows an empty list, so effects from the previous
        // category are not left on screen.
        if (category != null && (effects = category.effects) != null) {
            list = effects;
        }
        effectsEpoxyController.setEffects(list);
        return a0_2.a;
    }
}
