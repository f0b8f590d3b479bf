/*
 * Asks an AddTextAllStyleController to rebuild its models whenever a delegated list property,
 * which starts from the given empty list, is reassigned.
 */
package ixvelio.app.remove.melvovan.screen.editor.addtext;

import com.airbnb.epoxy.EpoxyController;

import kotlin.collections.EmptyList;

import kotlin.properties.ObservableProperty;

import kotlin.jvm.internal.Intrinsics;

import kotlin.reflect.KProperty;

public final class AddTextStyleChangeObserver extends ObservableProperty {
    /**
     * Selects a case, yet cases 0 and 1 and default do the same thing, so every index triggers a
     * build.
     */
    public final int propertyIndex;

    public final AddTextAllStyleController controller;

    public AddTextStyleChangeObserver(EmptyList initialValue, AddTextAllStyleController addTextStyleController, int propertyIndex) {
        super(initialValue);
        this.propertyIndex = propertyIndex;
        this.controller = addTextStyleController;
    }

    @Override
    public final void afterChange(KProperty property, Object obj, Object obj2) {
        int propertyIndex = this.propertyIndex;
        EpoxyController controller = this.controller;
        switch (propertyIndex) {
            case 0: {
                Intrinsics.checkNotNullParameter(property, "property");
                // Runs after every assignment, equal values included, because the old and new
                // values are never compared.
                controller.requestModelBuild();
                return;
            }
            case 1: {
                Intrinsics.checkNotNullParameter(property, "property");
                controller.requestModelBuild();
                return;
            }
            default: {
                Intrinsics.checkNotNullParameter(property, "property");
                controller.requestModelBuild();
                return;
            }
        }
    }
}
