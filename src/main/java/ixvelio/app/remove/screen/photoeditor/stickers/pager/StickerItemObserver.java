package ixvelio.app.remove.screen.photoeditor.stickers.pager;

import el.v_2;

import uj.r1_2;

import xl.u_2;

public final class StickerItemObserver extends tl.a_2 {
    public final int variant;
    public final StickerItemEpoxyController controller;

    public StickerItemObserver(
            v_2 initialValue, StickerItemEpoxyController stickerItemEpoxyController, int variant) {
        super(initialValue);
        this.variant = variant;
        this.controller = stickerItemEpoxyController;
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
