/*
 * Kotlin observable property holding a list that asks AdjustMenuEpoxyController to rebuild its
 * models after every assignment.
 */
package ixvelio.app.remove.norvitra.screen.editor.preview.adjust;

import kotlin.collections.EmptyList;

import kotlin.properties.ObservableProperty;

import kotlin.jvm.internal.Intrinsics;

import kotlin.reflect.KProperty;

public final class ModelBuildObserver extends ObservableProperty {
    public final int index;
    public final AdjustMenuEpoxyController controller;

    public ModelBuildObserver(EmptyList initialValue, AdjustMenuEpoxyController adjustMenuEpoxyController, int i) {
        super(initialValue);
        this.index = i;
        this.controller = adjustMenuEpoxyController;
    }

    @Override // tl.ObservableProperty
    public final void afterChange(KProperty property, Object obj, Object obj2) {
        // Both branches do the same thing, so index does not change behavior; afterChange runs
        // after each set, even when the new value equals the old one.
        switch(this.index) {
            default:
                Intrinsics.checkNotNullParameter(property, "property");
                this.controller.requestModelBuild();
                return;
            case 0:
                Intrinsics.checkNotNullParameter(property, "property");
                this.controller.requestModelBuild();
                return;
        }
    }
}
