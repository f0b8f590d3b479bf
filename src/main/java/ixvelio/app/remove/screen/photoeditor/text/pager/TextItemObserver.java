package ixvelio.app.remove.screen.photoeditor.text.pager;

import kotlin.collections.EmptyList;

import kotlin.jvm.internal.Intrinsics;

import kotlin.reflect.KProperty;

public final class TextItemObserver extends kotlin.properties.ObservableProperty {
    public final int variant;
    public final TextItemEpoxyController controller;

    public TextItemObserver(
            EmptyList initialValue, TextItemEpoxyController textItemEpoxyController, int variant) {
        super(initialValue);
        this.variant = variant;
        this.controller = textItemEpoxyController;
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
