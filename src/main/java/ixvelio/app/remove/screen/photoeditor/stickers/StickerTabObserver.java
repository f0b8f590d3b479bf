/*
 * A delegated property that asks the sticker-tab controller to rebuild its models after every
 * assignment, so the tab strip is redrawn whenever its value changes. The variant number only
 * picks a switch branch, and every branch does the same thing.
 */
package ixvelio.app.remove.screen.photoeditor.stickers;

import kotlin.collections.EmptyList;

import kotlin.jvm.internal.Intrinsics;

import kotlin.reflect.KProperty;

public final class StickerTabObserver extends kotlin.properties.ObservableProperty {
    public final int variant;
    public final StickerTabEpoxyController controller;

    public StickerTabObserver(
            EmptyList initialValue, StickerTabEpoxyController stickerTabEpoxyController, int variant) {
        super(initialValue);
        this.variant = variant;
        this.controller = stickerTabEpoxyController;
    }

    @Override
    public final void afterChange(KProperty property, Object oldValue, Object newValue) {
        switch (this.variant) {
            case 0:
                Intrinsics.checkNotNullParameter(property, "property");
                this.controller.requestModelBuild();
                break;
            case 1:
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
