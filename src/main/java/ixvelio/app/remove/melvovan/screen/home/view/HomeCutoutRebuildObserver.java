/*
 * Kotlin property delegate starting at null that requests a model rebuild on the cutout Epoxy
 * controller after each assignment, even when the new value equals the old one.
 */
package ixvelio.app.remove.melvovan.screen.home.view;

public final class HomeCutoutRebuildObserver extends kotlin.properties.ObservableProperty {
    public final int propertyIndex;
    public final HomeCutoutEpoxyController controller;

    public HomeCutoutRebuildObserver(HomeCutoutEpoxyController controller, int propertyIndex) {
        super(null);
        this.propertyIndex = propertyIndex;
        this.controller = controller;
    }

    @Override
    public final void afterChange(kotlin.reflect.KProperty property, Object oldValue, Object newValue) {
        this.controller.requestModelBuild();
    }
}
