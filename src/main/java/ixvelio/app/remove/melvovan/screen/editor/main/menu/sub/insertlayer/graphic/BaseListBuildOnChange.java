/*
 * Property delegate for the base list controller's observable properties, seeded with an empty
 * list. On every assignment afterChange checks that the property reference is non-null and asks
 * the controller for a new model build, so list changes reach the screen without an explicit
 * rebuild call.
 */
package ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.insertlayer.graphic;

import com.airbnb.epoxy.EpoxyController;

import kotlin.collections.EmptyList;

import kotlin.properties.ObservableProperty;

import kotlin.reflect.KProperty;

import kotlin.jvm.internal.Intrinsics;

public final class BaseListBuildOnChange extends ObservableProperty {
   public final int type;
   public final BaseListEpoxyController controller;

   public BaseListBuildOnChange(EmptyList initialValue, BaseListEpoxyController controller, int type) {
      super(initialValue);
      this.type = type;
      this.controller = controller;
   }

   @Override
   public final void afterChange(KProperty property, Object oldValue, Object newValue) {
      int type = this.type;
      EpoxyController controller = this.controller;
      // All three branches are identical, so every type value leads to the same rebuild request.
      switch (type) {
         case 0:
            Intrinsics.checkNotNullParameter(property, "property");
            controller.requestModelBuild();
            break;
         case 1:
            Intrinsics.checkNotNullParameter(property, "property");
            controller.requestModelBuild();
            break;
         default:
            Intrinsics.checkNotNullParameter(property, "property");
            controller.requestModelBuild();
      }

   }
}
