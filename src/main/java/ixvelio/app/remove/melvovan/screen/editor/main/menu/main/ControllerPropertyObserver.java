/*
 * A Kotlin ObservableProperty delegate whose afterChange hook asks the main menu controller to
 * rebuild its models, so any write to a property backed by it refreshes the menu list.
 */
package ixvelio.app.remove.melvovan.screen.editor.main.menu.main;

import kotlin.properties.ObservableProperty;

import kotlin.reflect.KProperty;

import kotlin.jvm.internal.Intrinsics;

/**
 * Asks the main menu controller for a new model build whenever the observed property changes.
 */
public final class ControllerPropertyObserver extends ObservableProperty {

    /**
     * Selects a switch case in afterChange, but every case runs the same null check on property
     * and the same rebuild request, so the value does not change behavior.
     */
    public final int branch;
    public final EditorMainMenuEpoxyController controller;

    public ControllerPropertyObserver(Object receiver, EditorMainMenuEpoxyController controller, int branch) {
        super(receiver);
        this.branch = branch;
        this.controller = controller;
    }

    @Override
    public final void afterChange(KProperty property, Object oldValue, Object newValue) {
        switch (branch) {
            case 0:
                Intrinsics.checkNotNullParameter(property, "property");
                controller.requestModelBuild();
                return;
            case 1:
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
