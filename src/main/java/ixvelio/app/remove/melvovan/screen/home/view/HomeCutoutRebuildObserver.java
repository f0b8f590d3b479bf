package ixvelio.app.remove.melvovan.screen.home.view;

/**
 * Same rebuild-on-change behavior as ControllerRebuildObserver, for the cutout controller,
 * starting from null.
 */
public final class HomeCutoutRebuildObserver extends tl.a_2 {
    public final int propertyIndex;
    public final HomeCutoutEpoxyController controller;

    public HomeCutoutRebuildObserver(HomeCutoutEpoxyController controller, int propertyIndex) {
        super(null);
        this.propertyIndex = propertyIndex;
        this.controller = controller;
    }

    @Override
    public final void afterChange(xl.u_2 property, Object oldValue, Object newValue) {
        // Every change requests a rebuild; the old and new values are not compared.
        this.controller.requestModelBuild();
    }
}
