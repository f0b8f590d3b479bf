package ixvelio.app.remove.screen.photoeditor.text.pager;

import el.v_2;

import uj.r1_2;

import xl.u_2;

public final class TextItemObserver extends tl.a_2 {
    public final int variant;
    public final TextItemEpoxyController controller;

    public TextItemObserver(
            v_2 initialValue, TextItemEpoxyController textItemEpoxyController, int variant) {
        super(initialValue);
        this.variant = variant;
        this.controller = textItemEpoxyController;
    }

    @Override
    public final void afterChange(u_2 property, Object oldValue, Object newValue) {
        switch (this.variant) {
            case 0:
                r1_2.s(property, "property");
                this.controller.requestModelBuild();
                break;
            default:
                r1_2.s(property, "property");
                this.controller.requestModelBuild();
                break;
        }
    }
}
