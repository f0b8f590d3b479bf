/*
 * Pushes the recorder's actions to the matching pad view after a change. RESTORE strokes go to the
 * pad's drawingView and every other type to its toolView, each as a freshly filtered list.
 * Afterwards it runs the pad's onBrushChange callback when one is set.
 */
package app.brush;

import ixvelio.app.remove.screen.editor.brushview.RestoreDrawingView;
import ixvelio.app.remove.screen.editor.brushview.SnapDrawingView;
import ixvelio.app.remove.screen.editor.brushview.IxveLioPadView;

import app.ui.binding.DrawingToolBinding;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class BrushViewUpdater {
   public final IxveLioPadView padView;

   public BrushViewUpdater(IxveLioPadView padView) {
      this.padView = padView;
   }

   public final void updateBrushViews(BrushType brushType) {
      Intrinsics.checkNotNullParameter(brushType, "brushType");
      if (brushType == BrushType.RESTORE) {
         IxveLioPadView view = this.padView;
         DrawingToolBinding binding = view.binding;
         // An unset binding raises Kotlin's uninitialized-property exception, so this must not run
         // before padView's binding is assigned.
         if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
         }
         ((RestoreDrawingView)binding.drawingView).setBrushActions(view.brushState.getRestoreActions());
      } else {
         IxveLioPadView view = this.padView;
         DrawingToolBinding binding = view.binding;
         if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
         }
         ((SnapDrawingView)binding.toolView).setBrushActions(view.brushState.getBrushActions());
      }

      Function0 onBrushChange = this.padView.getOnBrushChange();
      if (onBrushChange != null) {
         onBrushChange.invoke();
      }

   }
}
