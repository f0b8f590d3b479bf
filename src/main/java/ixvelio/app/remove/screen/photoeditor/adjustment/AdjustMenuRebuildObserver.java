package ixvelio.app.remove.screen.photoeditor.adjustment;

import el.v_2;

import tl.a_2;

import uj.r1_2;

import xl.u_2;

/**
 * Delegate observer for the adjust menu. Any change to an observed property requests a model
 * rebuild. All three callbackIndex branches do the same thing, so the index chooses nothing in
 * behaviour.
 */
public final class AdjustMenuRebuildObserver extends a_2 {

    public final int callbackIndex;

    public final AdjustMenuEpoxyController controller;

    public AdjustMenuRebuildObserver(v_2 initialValue, AdjustMenuEpoxyController adjustMenuEpoxyController, int index) {
        super(initialValue);
        this.callbackIndex = index;
        this.controller = adjustMenuEpoxyController;
    }

    @Override
    public final void afterChange(u_2 property, Object oldValue, Object newValue) {
        int i = this.callbackIndex;
        AdjustMenuEpoxyController adjustMenuEpoxyController = this.controller;
        switch (i) {
            case 0:
                r1_2.s(property, "property");
                adjustMenuEpoxyController.requestModelBuild();
                break;
            case 1:
                r1_2.s(property, "property");
                adjustMenuEpoxyController.requestModelBuild();
                break;
            default:
                r1_2.s(property, "property");
                adjustMenuEpoxyController.requestModelBuild();
                break;
        }
    }
}
