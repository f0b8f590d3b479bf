/*
 * Asks an AddTextController to rebuild its models whenever a delegated list property, which starts
 * from the given empty list, is reassigned.
 */
package ixvelio.app.remove.melvovan.screen.editor.addtext;

import com.airbnb.epoxy.EpoxyController;

import kotlin.collections.EmptyList;

import kotlin.properties.ObservableProperty;

import kotlin.jvm.internal.Intrinsics;

import kotlin.reflect.KProperty;

public final class AddTextChangeObserver extends ObservableProperty {
    /**
     * Picks a switch case, but cases 0, 1 and 2 and default all check the property and request a
     * build, so the index does not change the effect.
     */
    public final int propertyIndex;

    public final AddTextController controller;

    public AddTextChangeObserver(EmptyList initialValue, AddTextController addTextController, int propertyIndex) {
        super(initialValue);
        this.propertyIndex = propertyIndex;
        this.controller = addTextController;
    }

    @Override
    public final void afterChange(KProperty property, Object obj, Object obj2) {
        int propertyIndex = this.propertyIndex;
        EpoxyController controller = this.controller;
        switch (propertyIndex) {
            case 0: {
                Intrinsics.checkNotNullParameter(property, "property");
                // A build is requested even when the new value equals the old one, since
                // afterChange never compares them.
                controller.requestModelBuild();
                return;
            }
            case 1: {
                Intrinsics.checkNotNullParameter(property, "property");
                controller.requestModelBuild();
                return;
            }
            case 2: {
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
