/*
 * Scroll listener that keeps a category strip in step with a scrolling list, serving two screens
 * chosen by listType. With listType 0 the target is a CategoryController. When scroll syncing is
 * enabled, each change in the edge item position of its item grid cancels the previous job and
 * launches ScrollToSelectedCategoryCoroutine. Any other listType treats the target as a
 * TemplateListFragment with a staggered grid and launches CategorySyncCoroutine on the default
 * dispatcher instead. In both modes lastPosition prevents repeat launches for the same position,
 * and the idle scroll state sets the flag that onScrolled checks.
 */
package ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.insertlayer.graphic;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.ui.binding.HomeTemplateEmptyItemBinding;

import com.airbnb.epoxy.EpoxyRecyclerView;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;

import kotlinx.coroutines.BuildersKt;
import kotlin.jvm.internal.Intrinsics;

import ixvelio.app.remove.melvovan.screen.home.list.CategorySyncCoroutine;
import ixvelio.app.remove.melvovan.screen.home.list.TemplateListFragment;

import ui.BaseFragment;

public final class CategoryScrollListener extends RecyclerView.OnScrollListener {
   public final int listType;
   /**
    * Holds the last position a sync was launched for. It starts at -1, the value the layout
    * managers report when no item is fully visible, so that result triggers no launch until a real
    * position has been recorded.
    */
   public int lastPosition;
   public final BaseFragment target;

   public CategoryScrollListener(BaseFragment target, int listType) {
      this.listType = listType;
      this.target = target;
      this.lastPosition = -1;
   }

   @Override
   public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
      int listType = this.listType;
      BaseFragment target = this.target;
      switch (listType) {
         case 0:
            Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
            // 0 is RecyclerView.SCROLL_STATE_IDLE, so syncing is switched on once the list comes
            // to rest. This listener never clears the flag.
            if (newState == 0) {
               ((CategoryController)target).scrollSyncEnabled = true;
            }
            break;
         default:
            Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
            // Same idle check for the template list; it sets the ignoreScroll flag that onScrolled
            // below requires before it does anything.
            if (newState == 0) {
               ((TemplateListFragment)target).ignoreScroll = true;
            }
      }

   }

   @Override
   public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
      int listType = this.listType;
      BaseFragment target = this.target;
      switch (listType) {
         case 0: {
            Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
            CategoryController controller = (CategoryController)target;
            // While the flag is false, scroll events are ignored.
            if (controller.scrollSyncEnabled) {
               RecyclerView.LayoutManager layoutManager = controller.getItemRecyclerView().getLayoutManager();
               LinearLayoutManager manager;
               // Only a GridLayoutManager is handled; any other manager, or none, skips the sync.
               if (layoutManager instanceof GridLayoutManager) {
                  manager = (GridLayoutManager)layoutManager;
               } else {
                  manager = null;
               }

               if (manager != null) {
                  int position;
                  // Scrolling down (dy > 0) tracks the last fully visible item, and scrolling up
                  // or with no vertical movement tracks the first. Example: with items 8 to 15
                  // fully visible, moving down gives 15 and moving up gives 8.
                  if (dy > 0) {
                     position = manager.findLastCompletelyVisibleItemPosition();
                  } else {
                     position = manager.findFirstCompletelyVisibleItemPosition();
                  }

                  // Each new position cancels the previous job before starting another, so a
                  // quickly changing position does not pile up sync jobs.
                  if (this.lastPosition != position) {
                     this.lastPosition = position;
                     Job job = controller.scrollJob;
                     if (job != null) {
                        job.cancel(null);
                     }

                     // Launching on the lifecycle scope ties the job to the controller's
                     // lifecycle, so it is cancelled when that lifecycle is destroyed.
                     controller.scrollJob = BuildersKt.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(controller), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new ScrollToSelectedCategoryCoroutine(position, controller, null));
                  }
               }
            }
            break;
         }
         default: {
            Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
            TemplateListFragment fragment = (TemplateListFragment)target;
            if (fragment.ignoreScroll) {
               HomeTemplateEmptyItemBinding binding = fragment.binding;
               // A binding that was never set throws an uninitialized-property exception instead
               // of a plain null dereference.
               if (binding == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("binding");
                  throw null;
               }

               RecyclerView.LayoutManager layoutManager = ((EpoxyRecyclerView)binding.itemList).getLayoutManager();
               StaggeredGridLayoutManager manager;
               // Only a StaggeredGridLayoutManager is handled here; any other manager skips the
               // sync.
               if (layoutManager instanceof StaggeredGridLayoutManager) {
                  manager = (StaggeredGridLayoutManager)layoutManager;
               } else {
                  manager = null;
               }

               if (manager != null) {
                  int position;
                  if (dy > 0) {
                     // Staggered grids report one position per span, and the last entry of the
                     // array is used. For example, spans reporting [10, 11] give 11, and an empty
                     // array ends the call with no sync.
                     int[] positions = manager.findLastCompletelyVisibleItemPositions(null);
                     Intrinsics.checkNotNullExpressionValue(positions, "findLastCompletelyVisibleItemPositions(...)");
                     Integer lastValue;
                     if (positions.length == 0) {
                        lastValue = null;
                     } else {
                        lastValue = positions[positions.length - 1];
                     }

                     if (lastValue == null) {
                        return;
                     }

                     position = lastValue;
                  } else {
                     // The same last-entry rule applies when scrolling up, so first positions [2,
                     // 3] give 3.
                     int[] positions = manager.findFirstCompletelyVisibleItemPositions(null);
                     Intrinsics.checkNotNullExpressionValue(positions, "findFirstCompletelyVisibleItemPositions(...)");
                     Integer lastValue;
                     if (positions.length == 0) {
                        lastValue = null;
                     } else {
                        lastValue = positions[positions.length - 1];
                     }

                     if (lastValue == null) {
                        return;
                     }

                     position = lastValue;
                  }

                  // lastPosition is shared by both directions, so reversing direction at the same
                  // edge item launches nothing.
                  if (this.lastPosition != position) {
                     this.lastPosition = position;
                     Job job = fragment.pendingState;
                     if (job != null) {
                        job.cancel(null);
                     }

                     // Unlike the category mode, this sync runs on Dispatchers.Default.
                     fragment.pendingState = BuildersKt.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(fragment), Dispatchers.getDefault(), kotlinx.coroutines.CoroutineStart.DEFAULT, new CategorySyncCoroutine(fragment, position, null));
                  }
               }
            }
            return;
         }
      }

   }
}
