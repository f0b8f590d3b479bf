/*
 * A delegated property that asks the sticker-grid controller to rebuild its models after every
 * assignment. Both switch branches do the same thing, so the variant number does not change
 * behavior.
 */
package ixvelio.app.remove.screen.photoeditor.stickers.pager;

import kotlin.collections.EmptyList;

import kotlin.jvm.internal.Intrinsics;

import kotlin.reflect.KProperty;

public final class StickerItemObserver extends kotlin.properties.ObservableProperty {
    public final int variant;
    public final StickerItemEpoxyController controller;

    public StickerItemObserver(
            EmptyList initialValue, StickerItemEpoxyController stickerItemEpoxyController, int variant) {
        super(initialValue);
        this.variant = variant;
        this.controller = stickerItemEpoxyController;
    }

    @Override
    public final void afterChange(KProperty property, Object oldValue, Object newValue) {
        switch (this.variant) {
            case 0:
                Intrinsics.checkNotNullParameter(property, "property");
                this.controller.requestModelBuild();
                break;
            default:
                Intrinsics.checkNotNullParameter(property, "property");
                this.controller.requestModelBuild();
                break;
        }
    }
}
