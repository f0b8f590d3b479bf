package ixvelio.app.remove.screen.removebg.crop;

import com.airbnb.epoxy.y_2;

import delegate.ObservableDelegate;

import property.DelegatedProperty;

import uj.r1_2;

// Rebuilds the ratio models whenever one of the observed properties changes.
public final class RatioChangeObserver extends ObservableDelegate {
    public final int classId;
    public final RatioEpoxyController $controller;

    /**
     * classId selects a branch in afterChange, but every branch does the same thing, so any value,
     * including unknown ones, behaves identically.
     */
    public RatioChangeObserver(el.v_2 initialValue, RatioEpoxyController controller, int classId) {
        super(initialValue);
        this.classId = classId;
        this.$controller = controller;
    }

    @Override
    public final void afterChange(DelegatedProperty property, Object obj, Object obj2) {
        int classId = this.classId;
        y_2 controller = this.$controller;
        // The old and new values are ignored; any change to an observed property only asks the
        // controller for a new model build.
        switch (classId) {
            case 0:
                r1_2.s(property, "property");
                controller.requestModelBuild();
                return;
            case 1:
                r1_2.s(property, "property");
                controller.requestModelBuild();
                return;
            default:
                r1_2.s(property, "property");
                controller.requestModelBuild();
                return;
        }
    }
}
