/*
 * Kotlin observable-property delegate for the resize screen's controller: storing a new value
 * through it, starting from an empty list, requests a model rebuild.
 */
package ixvelio.app.remove.melvovan.screen.editor.resize;

import kotlin.collections.EmptyList;

import kotlin.properties.ObservableProperty;

import kotlin.jvm.internal.Intrinsics;

import kotlin.reflect.KProperty;

public final class ResizeControllerRebuildProperty extends ObservableProperty {
    /**
     * Set once at construction; branches 0, 1 and default run identical code, so its value does
     * not change the outcome.
     */
    public final int propertyIndex;
    public final ResizeController controller;

    public ResizeControllerRebuildProperty(EmptyList initialValue, ResizeController resizeController, int propertyIndex) {
        super(initialValue);
        this.propertyIndex = propertyIndex;
        this.controller = resizeController;
    }

    // Every observed property of the controller triggers a model rebuild.
    @Override
    public void afterChange(KProperty property, Object oldValue, Object newValue) {
        // Runs on every assignment, whether or not the value changed, because the default
        // beforeChange accepts each change; the null check on the property comes before the
        // rebuild request.
        switch (this.propertyIndex) {
            case 0:
                Intrinsics.checkNotNullParameter(property, "property");
                this.controller.requestModelBuild();
                return;
            case 1:
                Intrinsics.checkNotNullParameter(property, "property");
                this.controller.requestModelBuild();
                return;
            default:
                Intrinsics.checkNotNullParameter(property, "property");
                this.controller.requestModelBuild();
                return;
        }
    }
}
