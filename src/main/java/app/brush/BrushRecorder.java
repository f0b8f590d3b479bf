/*
 * Turns touch points into stroke actions kept on actionHistory, oldest first. Each addPoint opens
 * an action through beginAction when none is current. For brush types it then appends line or
 * circle shapes; for the two lasso types it extends the action's path instead. Coordinates are
 * shifted by the top-left corner of selectionBounds. After each point, viewUpdater, if set,
 * redraws from the lists that getBrushActions and getRestoreActions filter.
 */
package app.brush;

import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Stack;

public final class BrushRecorder {
   /**
    * Stays the target of every new point until it is set back to null; only then does beginAction
    * start another action.
    */
   public BrushAction currentAction;
   public BrushType brushType = BrushType.BRUSH_PLUS;
   /**
    * Starts at (0,0), so the first brush point always becomes a circle; lasso points never update
    * it.
    */
   public final PointF lastPoint = new PointF((float)0.0F, (float)0.0F);
   public final Stack<BrushAction> redoStack = new Stack();
   public RectF selectionBounds = new RectF();
   public float strokeSize = (float)35;
   public final Stack<BrushAction> actionHistory = new Stack();
   public BrushViewUpdater viewUpdater;

   /**
    * Clears redoStack on every call, and addPoint calls it for every point, so any new input
    * discards the redo history.
    */
   public final void beginAction() {
      if (this.currentAction == null) {
         BrushAction action = new BrushAction(this.brushType, new ArrayList(), this.strokeSize, new Path(), new ArrayList());
         this.currentAction = action;
         this.actionHistory.add(action);
      }

      if (!this.redoStack.isEmpty()) {
         this.redoStack.clear();
      }

   }

   public final void addPoint(float x, float y) {
      if (this.brushType != BrushType.LASSO_PLUS && this.brushType != BrushType.LASSO_MINUS) {
         float lastX = this.lastPoint.x;
         float lastY = this.lastPoint.y;
         // Euclidean distance from the previous point: from (100,100) to (112,105) it is 13,
         // giving a line; to (106,108) it is exactly 10, giving a circle.
         float distance = (float)Math.sqrt((double)((float)Math.pow((double)(x - lastX), 2.0D) + (float)Math.pow((double)(y - lastY), 2.0D)));
         // far enough from a previous point: record a line segment, otherwise a dot
         if (distance > 10.0F && this.lastPoint.x > 0.0F && this.lastPoint.y > 0.0F) {
            this.beginAction();
            BrushAction lastAction = (BrushAction)CollectionsKt.lastOrNull(this.actionHistory);
            if (lastAction != null) {
               // Ends are stored relative to selectionBounds: with left 50 and top 20, a touch at
               // (150,120) is stored as (100,100).
               lastAction.brushShapes.add(new BrushLine(this.lastPoint.x - this.selectionBounds.left, this.lastPoint.y - this.selectionBounds.top, x - this.selectionBounds.left, y - this.selectionBounds.top));
            }
         } else {
            this.beginAction();
            BrushAction current = this.currentAction;
            if (current != null) {
               current.brushShapes.add(new BrushCircle(x - this.selectionBounds.left, y - this.selectionBounds.top, this.strokeSize));
            }

            BrushAction lastAction = (BrushAction)CollectionsKt.lastOrNull(this.actionHistory);
            // Skipping the newest history entry when it is currentAction keeps the circle from
            // being added twice.
            if (lastAction != null && lastAction != current) {
               lastAction.brushShapes.add(new BrushCircle(x - this.selectionBounds.left, y - this.selectionBounds.top, this.strokeSize));
            }
         }

         this.lastPoint.set(x, y);
         BrushViewUpdater updater = this.viewUpdater;
         if (updater != null) {
            updater.updateBrushViews(this.brushType);
         }
      } else {
         this.beginAction();
         BrushAction lastAction = (BrushAction)CollectionsKt.lastOrNull(this.actionHistory);
         if (lastAction != null) {
            float pointX = x - this.selectionBounds.left;
            float pointY = y - this.selectionBounds.top;
            Path path = lastAction.path;
            // The first lasso point starts the path and later ones connect to it; pathPoints keeps
            // the same shifted points as a list.
            if (path.isEmpty()) {
               path.moveTo(pointX, pointY);
            } else {
               path.lineTo(pointX, pointY);
            }

            lastAction.pathPoints.add(new PointF(pointX, pointY));
         }

         BrushViewUpdater updater = this.viewUpdater;
         if (updater != null) {
            updater.updateBrushViews(this.brushType);
         }
      }

   }

   /**
    * Returns a new list, in history order, of every action whose type is not RESTORE; the actions
    * themselves are shared.
    */
   public final ArrayList<BrushAction> getBrushActions() {
      Stack history = this.actionHistory;
      Collection result = (Collection)(new ArrayList());
      Iterator iterator = history.iterator();

      while(iterator.hasNext()) {
         Object item = iterator.next();
         if (((BrushAction)item).brushType != BrushType.RESTORE) {
            result.add(item);
         }
      }

      return (ArrayList)result;
   }

   public final ArrayList<BrushAction> getRestoreActions() {
      Stack history = this.actionHistory;
      Collection result = (Collection)(new ArrayList());
      Iterator iterator = history.iterator();

      while(iterator.hasNext()) {
         Object item = iterator.next();
         if (((BrushAction)item).brushType == BrushType.RESTORE) {
            result.add(item);
         }
      }

      return (ArrayList)result;
   }

   /** The type the next stroke draws with (brushType), as the editor's callbacks set it. */
   public final BrushType getType() {
      return this.brushType;
   }

   /**
    * Changing the type while an action is open switches the branch addPoint takes at once, but the
    * open action keeps the type it was created with.
    */
   public final void setType(BrushType type) {
      this.brushType = type;
   }
}
