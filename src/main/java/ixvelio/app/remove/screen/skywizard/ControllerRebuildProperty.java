/*
 * Observable property delegate that asks a sky background selection controller to rebuild its
 * Epoxy models after each assignment. The index picks a branch in afterChange, but all four
 * branches run the same parameter check and the same rebuild request, so the index does not change
 * behaviour.
 */
package ixvelio.app.remove.screen.skywizard;

import com.airbnb.epoxy.EpoxyController;

import kotlin.properties.ObservableProperty;
import kotlin.reflect.KProperty;
import kotlin.jvm.internal.Intrinsics;

public final class ControllerRebuildProperty extends ObservableProperty {
    /**
     * Selects a branch in afterChange; every value, including any above 2, ends in the same
     * rebuild request.
     */
    public final int index;
    public final SkyBackgroundSelectionController controller;

    public ControllerRebuildProperty(Boolean bool, SkyBackgroundSelectionController skyBackgroundSelectionController, int i) {
        // The initial value handed to ObservableProperty is a Boolean, so the delegated properties
        // hold Boolean flags.
        super(bool);
        this.index = i;
        this.controller = skyBackgroundSelectionController;
    }

    // Every delegated property of the controller rebuilds its models when it changes.
    @Override
    public final void afterChange(KProperty property, Object oldValue, Object newValue) {
        int i = this.index;
        EpoxyController controller = this.controller;
        switch (i) {
            case 0:
                Intrinsics.checkNotNullParameter(property, "property");
                // Runs on every assignment, even when the new value equals the old one, because
                // ObservableProperty's default beforeChange accepts every value.
                controller.requestModelBuild();
                return;
            case 1:
                Intrinsics.checkNotNullParameter(property, "property");
                controller.requestModelBuild();
                return;
            case 2:
                Intrinsics.checkNotNullParameter(property, "property");
                controller.requestModelBuild();
                return;
            default:
                Intrinsics.checkNotNullParameter(property, "property");
                controller.requestModelBuild();
                return;
        }
    }
}
