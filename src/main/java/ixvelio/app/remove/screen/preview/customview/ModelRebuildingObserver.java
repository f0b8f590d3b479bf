/*
 * Acts as a Kotlin observable property delegate that asks a ServicesEpoxyController to rebuild its
 * models after each assignment to the property. All classId values run the same steps, so the id
 * does not change the behavior.
 */
package ixvelio.app.remove.screen.preview.customview;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

import kotlin.reflect.KProperty;

public final class ModelRebuildingObserver extends kotlin.properties.ObservableProperty {
    public final int classId;
    public final ServicesEpoxyController controller;

    public ModelRebuildingObserver(Serializable serializable, ServicesEpoxyController servicesEpoxyController, int i) {
        // The Serializable is the property's initial value; ObservableProperty stores it and
        // returns it until the first assignment.
        super(serializable);
        this.classId = i;
        this.controller = servicesEpoxyController;
    }

    @Override
    public final void afterChange(KProperty delegatedProperty, Object oldValue, Object newValue) {
        switch (this.classId) {
            case 0:
                Intrinsics.checkNotNullParameter(delegatedProperty, "property");
                // oldValue and newValue are not compared, so assigning an equal value still
                // requests a model build.
                this.controller.requestModelBuild();
                break;
            case 1:
                Intrinsics.checkNotNullParameter(delegatedProperty, "property");
                this.controller.requestModelBuild();
                break;
            default:
                Intrinsics.checkNotNullParameter(delegatedProperty, "property");
                this.controller.requestModelBuild();
                break;
        }
    }
}
