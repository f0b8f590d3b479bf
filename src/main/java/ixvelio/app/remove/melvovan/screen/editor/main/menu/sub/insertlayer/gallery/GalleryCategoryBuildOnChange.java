/*
 * Property delegate that makes the gallery category controller rebuild its Epoxy models whenever
 * the observed value is assigned. On every assignment afterChange checks that the property
 * reference is non-null and then calls requestModelBuild, so a new value set through this delegate
 * shows up on screen without a separate rebuild call.
 */
package ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.insertlayer.gallery;

import com.airbnb.epoxy.EpoxyController;

import kotlin.collections.EmptyList;

import kotlin.properties.ObservableProperty;

import kotlin.reflect.KProperty;

import kotlin.jvm.internal.Intrinsics;

public final class GalleryCategoryBuildOnChange<T> extends ObservableProperty<T> {
   public final int type;
   public final GalleryCategoryController controller;

   public GalleryCategoryBuildOnChange(T initialValue, GalleryCategoryController controller, int type) {
      super(initialValue);
      this.type = type;
      this.controller = controller;
   }

   @Override
   public final void afterChange(KProperty<?> property, T oldValue, T newValue) {
      int type = this.type;
      EpoxyController controller = this.controller;
      // Both branches run the same steps, so every type value leads to the same rebuild request.
      switch (type) {
         case 0:
            Intrinsics.checkNotNullParameter(property, "property");
            controller.requestModelBuild();
            break;
         default:
            Intrinsics.checkNotNullParameter(property, "property");
            controller.requestModelBuild();
      }

   }
}
