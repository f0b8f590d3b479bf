/*
 * Coroutine body that takes an item position in the item list and selects and scrolls to the
 * category holding that item. It bounds-checks the position and searches the category list for the
 * entry whose id equals the item's category. Only when that category differs from the current
 * selection does it set it as selected and scroll the category list to it. Nothing in the body
 * suspends, so it finishes in one pass once started.
 */
package ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.insertlayer.graphic;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import models.GraphicCategory;
import models.GraphicItem;

import kotlin.ResultKt;

import kotlin.jvm.internal.Intrinsics;

import java.util.Iterator;

public final class ScrollToSelectedCategoryCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
   /**
    * Position in the item list, not the category list. It can be -1 when the scroll listener found
    * no fully visible item.
    */
   public final int categoryIndex;
   public final CategoryController controller;

   public ScrollToSelectedCategoryCoroutine(int categoryIndex, CategoryController controller, Continuation continuation) {
      super(2, continuation);
      this.categoryIndex = categoryIndex;
      this.controller = controller;
   }

   @Override
   public final Continuation create(Object value, Continuation continuation) {
      // The scope argument is not needed, so only the index and the controller are carried into
      // the new instance.
      return new ScrollToSelectedCategoryCoroutine(this.categoryIndex, this.controller, continuation);
   }

   @Override
   public final Object invoke(Object scope, Object continuation) {
      // Runs the body directly on the new instance and returns its result, which is Unit on every
      // path.
      return ((ScrollToSelectedCategoryCoroutine)this.create((CoroutineScope)scope, (Continuation)continuation)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      ResultKt.throwOnFailure(result);
      Unit unit = Unit.INSTANCE;
      int index = this.categoryIndex;
      // Negative indexes, such as -1 for no visible item, and indexes past the end of the item
      // list end the call without any change.
      if (index >= 0) {
         CategoryController controller = this.controller;
         if (index < controller.getItemController().getItems().size()) {
            // find the category that holds the item at the given position
            Iterator iterator = controller.getCategoryController().getItems().iterator();
            // Linear search: categoryPosition ends as the index of the first category whose id
            // matches, or -1 when the loop runs out. Example: categories with ids a, b and c and
            // an item in category b give 1.
            int categoryPosition = 0;
            while (true) {
               if (!iterator.hasNext()) {
                  categoryPosition = -1;
                  break;
               }

               // Intrinsics.areEqual compares with equals and treats two nulls as equal, so an
               // item with a null category matches a category with a null id.
               if (Intrinsics.areEqual(((GraphicCategory)iterator.next()).getId(), ((GraphicItem)controller.getItemController().getItems().get(index)).getCategory())) {
                  break;
               }

               categoryPosition++;
            }

            Number found = new Integer(categoryPosition);
            // A negative result becomes null, so the selection step below is skipped when no
            // category matches.
            if (found.intValue() < 0) {
               found = null;
            }

            if (found != null) {
               int position = found.intValue();
               GraphicCategory category = (GraphicCategory)controller.getCategoryController().getItems().get(position);
               // Comparing with the current selection avoids setting the same category again and
               // scrolling again while the visible item stays in the selected category.
               if (!Intrinsics.areEqual(controller.getCategoryController().getSelectedItem(), category)) {
                  controller.getCategoryController().setSelectedItem(category);
                  // scrollToPosition jumps to the category without animating.
                  controller.getCategoryRecyclerView().scrollToPosition(position);
                  return unit;
               }
            }

            return unit;
         }
      }

      return unit;
   }
}
