/*
 * Kotlin observable-property delegate for a list shown by AdjustMenuEpoxyController. After each
 * assignment to the property it asks the controller to rebuild its models, whatever variant number
 * it was created with.
 */
package ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.adjustment;

import java.util.List;

import kotlin.properties.ObservableProperty;

import kotlin.jvm.internal.Intrinsics;

import kotlin.reflect.KProperty;

public final class AdjustMenuPropertyObserver extends ObservableProperty {
    public final AdjustMenuEpoxyController controller;

    public final int variant;

    // Every variant rebuilds the menu models when the observed property changes
    @Override
    public final void afterChange(KProperty property, Object oldValue, Object newValue) {
        switch (this.variant) {
            case 0:
                // Old and new values are ignored, so assigning an equal list still triggers a
                // rebuild.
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

    public AdjustMenuPropertyObserver(List value, AdjustMenuEpoxyController adjustMenuEpoxyController, int variant) {
        // The list becomes the property's starting value; creating the delegate does not call
        // afterChange.
        super(value);
        this.variant = variant;
        this.controller = adjustMenuEpoxyController;
    }
}
