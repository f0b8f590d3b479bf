package ixvelio.app.remove.screen.anime.effects;

import el.v_2;

import tl.a_2;

import uj.r1_2;

import xl.u_2;

/**
 * Delegate observer that asks the epoxy controller to rebuild its models after any property
 * change. callbackIndex only chooses a branch, and every branch does the same thing.
 */
public final class EffectsRebuildObserver extends a_2 {

    public final int callbackIndex;

    public final EffectsEpoxyController controller;

    public EffectsRebuildObserver(v_2 initialValue, EffectsEpoxyController effectsEpoxyController, int index) {
        super(initialValue);
        this.callbackIndex = index;
        this.controller = effectsEpoxyController;
    }

    @Override
    public final void afterChange(u_2 property, Object oldValue, Object newValue) {
        int i = this.callbackIndex;
        EffectsEpoxyController effectsEpoxyController = this.controller;
        switch (i) {
            case 0:
                r1_2.s(property, "property");
                effectsEpoxyController.requestModelBuild();
                break;
            default:
                r1_2.s(property, "property");
                effectsEpoxyController.requestModelBuild();
                break;
        }
    }
}
