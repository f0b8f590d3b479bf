/*
 * A generic delegated property that asks the text-style controller to rebuild its models after
 * every assignment. The variant number selects between two branches that do the same thing.
 */
package ixvelio.app.remove.screen.photoeditor.text.pager;

import kotlin.collections.EmptyList;

import kotlin.jvm.internal.Intrinsics;

import kotlin.reflect.KProperty;

public final class TextItemObserver<T> extends kotlin.properties.ObservableProperty<T> {
    public final int variant;
    public final TextItemEpoxyController controller;

    public TextItemObserver(
            T initialValue, TextItemEpoxyController textItemEpoxyController, int variant) {
        super(initialValue);
        this.variant = variant;
        this.controller = textItemEpoxyController;
    }

    @Override
    public final void afterChange(KProperty<?> property, T oldValue, T newValue) {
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
