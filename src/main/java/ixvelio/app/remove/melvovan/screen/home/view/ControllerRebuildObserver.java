/*
 * Kotlin property delegate that starts as an empty list and, after every assignment, asks the home
 * Epoxy controller to rebuild its models, so the list redraws from the new value.
 */
package ixvelio.app.remove.melvovan.screen.home.view;

public final class ControllerRebuildObserver extends kotlin.properties.ObservableProperty {
    public final int propertyIndex;
    public final BaseHomeEpoxyController controller;

    public ControllerRebuildObserver(kotlin.collections.EmptyList initialValue, BaseHomeEpoxyController controller, int propertyIndex) {
        super(initialValue);
        this.propertyIndex = propertyIndex;
        this.controller = controller;
    }

    @Override
    public final void afterChange(kotlin.reflect.KProperty property, Object oldValue, Object newValue) {
        this.controller.requestModelBuild();
    }
}
