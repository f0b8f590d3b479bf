/*
 * A Kotlin ObservableProperty that holds a value of any type and asks the given
 * ColorEpoxyController to rebuild its models after each new value is stored. The index selects a
 * branch in afterChange, but every branch, including the default for indexes above 3, does the
 * same work. One class can therefore back several observed properties of the controller.
 */
package ixvelio.app.remove.melvovan.customview;

import com.airbnb.epoxy.EpoxyController;

import kotlin.properties.ObservableProperty;

import java.io.Serializable;

import kotlin.reflect.KProperty;

import kotlin.jvm.internal.Intrinsics;

// Rebuilds the color models whenever an observed property changes.
public final class ColorPropertyObserver<T> extends ObservableProperty<T> {
    public final int index;
    public final ColorEpoxyController controller;

    public ColorPropertyObserver(T serializable, ColorEpoxyController colorEpoxyController, int index) {
        super(serializable);
        this.index = index;
        this.controller = colorEpoxyController;
    }

    @Override
    public final void afterChange(KProperty property, Object obj, Object newValue) {
        int index = this.index;
        EpoxyController epoxyController = this.controller;
        switch (index) {
            case 0:
                Intrinsics.checkNotNullParameter(property, "property");
                // This runs after every assignment, even when newValue equals the old value,
                // because beforeChange is not overridden and nothing compares the two.
                epoxyController.requestModelBuild();
                return;
            case 1:
                Intrinsics.checkNotNullParameter(property, "property");
                epoxyController.requestModelBuild();
                return;
            case 2:
                Intrinsics.checkNotNullParameter(property, "property");
                epoxyController.requestModelBuild();
                return;
            case 3:
                Intrinsics.checkNotNullParameter(property, "property");
                epoxyController.requestModelBuild();
                return;
            default:
                Intrinsics.checkNotNullParameter(property, "property");
                epoxyController.requestModelBuild();
                return;
        }
    }
}
