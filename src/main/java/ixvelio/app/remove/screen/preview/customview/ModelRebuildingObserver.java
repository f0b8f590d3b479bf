package ixvelio.app.remove.screen.preview.customview;

import java.io.Serializable;

import uj.r1_2;

import xl.u_2;

/**
 * Property observer. Every classId variant asks the controller to rebuild its models after the
 * observed value is set, so any assignment refreshes the list.
 */
public final class ModelRebuildingObserver extends tl.a_2 {
    public final int classId;
    public final ServicesEpoxyController controller;

    public ModelRebuildingObserver(Serializable serializable, ServicesEpoxyController servicesEpoxyController, int i) {
        super(serializable);
        this.classId = i;
        this.controller = servicesEpoxyController;
    }

    @Override
    public final void afterChange(u_2 delegatedProperty, Object oldValue, Object newValue) {
        switch (this.classId) {
            case 0:
                r1_2.s(delegatedProperty, "property");
                this.controller.requestModelBuild();
                break;
            case 1:
                r1_2.s(delegatedProperty, "property");
                this.controller.requestModelBuild();
                break;
            default:
                r1_2.s(delegatedProperty, "property");
                this.controller.requestModelBuild();
                break;
        }
    }
}
