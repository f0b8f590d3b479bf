package ixvelio.app.remove.screen.photoeditor.stickers;

import el.v_2;

import uj.r1_2;

import xl.u_2;

public final class StickerTabObserver extends tl.a_2 {
    public final int variant;
    public final StickerTabEpoxyController controller;

    public StickerTabObserver(
            v_2 initialValue, StickerTabEpoxyController stickerTabEpoxyController, int variant) {
        super(initialValue);
        this.variant = variant;
        this.controller = stickerTabEpoxyController;
    }

    @Override
    public final void afterChange(u_2 property, Object oldValue, Object newValue) {
        switch (this.variant) {
            case 0:
                r1_2.s(property, "property");
                this.controller.requestModelBuild();
                break;
            case 1:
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
