package app.brush;

import ixvelio.app.remove.screen.editor.brushview.RestoreDrawingView;
import ixvelio.app.remove.screen.editor.brushview.SnapDrawingView;
import ixvelio.app.remove.screen.editor.brushview.IxveLioPadView;

import app.ui.binding.DrawingToolBinding;

import uj.r1_2;

public final class BrushViewUpdater {
   public final IxveLioPadView padView;

   public BrushViewUpdater(IxveLioPadView padView) {
      this.padView = padView;
   }

   /**
    * RESTORE redraws only the restore view with restore actions, and every other type redraws only
    * the tool view. The binding must be set before any stroke arrives.
    */
   public final void updateBrushViews(BrushType brushType) {
      r1_2.s(brushType, "brushType");
      if (brushType == BrushType.RESTORE) {
         IxveLioPadView view = this.padView;
         DrawingToolBinding binding = view.binding;
         if (binding == null) {
            r1_2.t0("binding");
            throw null;
         }
         ((RestoreDrawingView)binding.drawingView).setBrushActions(view.brushState.getRestoreActions());
      } else {
         IxveLioPadView view = this.padView;
         DrawingToolBinding binding = view.binding;
         if (binding == null) {
            r1_2.t0("binding");
            throw null;
         }
         ((SnapDrawingView)binding.toolView).setBrushActions(view.brushState.getBrushActions());
      }

      // The optional listener runs only after the drawing view has its new actions.
      ql.a_2 onBrushChange = this.padView.getOnBrushChange();
      if (onBrushChange != null) {
         onBrushChange.invoke();
      }

   }
}
