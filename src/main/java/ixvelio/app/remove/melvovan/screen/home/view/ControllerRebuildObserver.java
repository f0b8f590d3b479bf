package ixvelio.app.remove.melvovan.screen.home.view;

/**
 * Asks the controller for a fresh model build after every change; oldValue and newValue are never
 * compared.
 */
public final class ControllerRebuildObserver extends tl.a_2 {
    public final int propertyIndex;
    public final BaseHomeEpoxyController controller;

    public ControllerRebuildObserver(el.v_2 initialValue, BaseHomeEpoxyController controller, int propertyIndex) {
        super(initialValue);
        this.propertyIndex = propertyIndex;
        this.controller = controller;
    }

    @Override
    public final void afterChange(xl.u_2 property, Object oldValue, Object newValue) {
        this.controller.requestModelBuild();
    }
}
