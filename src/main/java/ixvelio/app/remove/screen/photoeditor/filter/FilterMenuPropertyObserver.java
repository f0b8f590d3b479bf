package ixvelio.app.remove.screen.photoeditor.filter;

import el.v_2;

import uj.r1_2;

import xl.u_2;

/**
 * Holds one observed value for FilterMenuEpoxyController and requests a model rebuild after each
 * change.
 */
public final class FilterMenuPropertyObserver extends tl.a_2 {
  public final int propertyIndex;

  public final FilterMenuEpoxyController controller;

  public FilterMenuPropertyObserver(v_2 initialValue, FilterMenuEpoxyController controller, int propertyIndex) {
    super(initialValue);
    this.propertyIndex = propertyIndex;
    this.controller = controller;
  }

  // Every observed property rebuilds the menu models.
  @Override
  public final void afterChange(u_2 property, Object oldValue, Object newValue) {
    // All cases act alike, so propertyIndex 0, 1, 2 or any other value gives the same result.
    switch (propertyIndex) {
      case 0:
        r1_2.s(property, "property");
        controller.requestModelBuild();
        return;
      case 1:
        r1_2.s(property, "property");
        controller.requestModelBuild();
        return;
      case 2:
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
