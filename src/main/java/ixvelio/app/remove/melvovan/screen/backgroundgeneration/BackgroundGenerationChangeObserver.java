/*
 * Rebuilds an Epoxy controller's models each time a delegated property is reassigned. It is a
 * Kotlin ObservableProperty that starts from the given Serializable value. After each assignment,
 * afterChange asks the controller for a new model build, so the list on screen follows the
 * property's new value.
 */
package ixvelio.app.remove.melvovan.screen.backgroundgeneration;

import com.airbnb.epoxy.EpoxyController;

import java.io.Serializable;

import kotlin.properties.ObservableProperty;

import kotlin.jvm.internal.Intrinsics;

import kotlin.reflect.KProperty;

public final class BackgroundGenerationChangeObserver extends ObservableProperty {
    /**
     * Picks a case in afterChange, but every case, default included, runs the same two steps, so
     * any index gives the same behaviour.
     */
    public final int propertyIndex;

    public final BackgroundGenerationController controller;

    public BackgroundGenerationChangeObserver(Serializable serializable, BackgroundGenerationController backgroundGenerationController, int propertyIndex) {
        super(serializable);
        this.propertyIndex = propertyIndex;
        this.controller = backgroundGenerationController;
    }

    @Override
    public final void afterChange(KProperty property, Object obj, Object obj2) {
        int propertyIndex = this.propertyIndex;
        EpoxyController controller = this.controller;
        // No case compares the old and new values, so assigning an equal value still requests a
        // build.
        switch (propertyIndex) {
            case 0: {
                // Throws if the property is null, before any build is requested.
                Intrinsics.checkNotNullParameter(property, "property");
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
            case 3: {
                Intrinsics.checkNotNullParameter(property, "property");
                controller.requestModelBuild();
                return;
            }
            case 4: {
                Intrinsics.checkNotNullParameter(property, "property");
                controller.requestModelBuild();
                return;
            }
            default: {
                Intrinsics.checkNotNullParameter(property, "property");
                controller.requestModelBuild();
            }
        }
    }
}
