/*
 * Immutable snapshot of the editor screen: the working bitmap, the detected objects, the suggested
 * object ids and four flags for scanning, removing, moving to the result and showing the tooltip.
 * It is held in the editor view model's state flow, where updates replace it with a modified copy.
 * Its value-based equals lets the state flow skip emitting a state equal to the current one.
 */
package app.remove.editor;

import android.graphics.Bitmap;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;


public final class EditorUiState {

   public final Bitmap bitmap;
   /**
    * May be null, unlike suggestedObjectIds; equals and hashCode both treat null as a value.
    */
   public final List detectedObjects;
   public final List suggestedObjectIds;
   public final boolean isScanning;
   public final boolean isRemoving;
   public final boolean navigateToResult;
   public final boolean showTooltip;


   public EditorUiState(Bitmap bitmap, List detectedObjects, List suggestedObjectIds, boolean isScanning, boolean isRemoving, boolean navigateToResult, boolean showTooltip) {
      // Only suggestedObjectIds is checked. The bitmap and the detected object list may be null,
      // as they are in the initial state.
      Intrinsics.checkNotNullParameter(suggestedObjectIds, "suggestedObjectIds");
      this.bitmap = bitmap;
      this.detectedObjects = detectedObjects;
      this.suggestedObjectIds = suggestedObjectIds;
      this.isScanning = isScanning;
      this.isRemoving = isRemoving;
      this.navigateToResult = navigateToResult;
      this.showTooltip = showTooltip;
   }

   // Each set bit of mask keeps the matching field of editorUiState instead of the given value
   public static EditorUiState copy(EditorUiState editorUiState, Bitmap bitmap, List list, List list2, boolean z, boolean z2, boolean z3, boolean z4, int mask) {
      // Bits: 1 bitmap, 2 detectedObjects, 4 suggestedObjectIds, 8 isScanning, 16 isRemoving, 32
      // navigateToResult, 64 showTooltip. For example, mask 123 keeps every field except
      // suggestedObjectIds, which takes list2.
      Bitmap newBitmap = (mask & 1) != 0?editorUiState.bitmap:bitmap;
      List newDetectedObjects = (mask & 2) != 0?editorUiState.detectedObjects:list;
      List newSuggestedObjectIds = (mask & 4) != 0?editorUiState.suggestedObjectIds:list2;
      boolean newIsScanning = (mask & 8) != 0?editorUiState.isScanning:z;
      boolean newIsRemoving = (mask & 16) != 0?editorUiState.isRemoving:z2;
      boolean newNavigateToResult = (mask & 32) != 0?editorUiState.navigateToResult:z3;
      boolean newShowTooltip = (mask & 64) != 0?editorUiState.showTooltip:z4;
      editorUiState.getClass();
      // The check runs on whichever list was chosen, so a null list2 with bit 4 clear throws
      // before any object is built.
      Intrinsics.checkNotNullParameter(newSuggestedObjectIds, "suggestedObjectIds");
      return new EditorUiState(newBitmap, newDetectedObjects, newSuggestedObjectIds, newIsScanning, newIsRemoving, newNavigateToResult, newShowTooltip);
   }

   @Override
   public final boolean equals(Object other) {
      boolean equal = true;
      if(this != other) {
         if(!(other instanceof EditorUiState)) {
            equal = false;
         } else {
            EditorUiState that = (EditorUiState)other;
            if(!Intrinsics.areEqual(this.bitmap, that.bitmap)) {
               equal = false;
            } else if(!Intrinsics.areEqual(this.detectedObjects, that.detectedObjects)) {
               equal = false;
            } else if(!Intrinsics.areEqual(this.suggestedObjectIds, that.suggestedObjectIds)) {
               equal = false;
            } else if(this.isScanning != that.isScanning) {
               equal = false;
            } else if(this.isRemoving != that.isRemoving) {
               equal = false;
            } else if(this.navigateToResult != that.navigateToResult) {
               equal = false;
            } else if(this.showTooltip != that.showTooltip) {
               equal = false;
            }
         }
      }

      return equal;
   }

   @Override
   public final int hashCode() {
      Bitmap bitmap = this.bitmap;
      // Each field's hash is added in turn and the running sum multiplied by 31. A null bitmap or
      // null detected list counts as 0, and each boolean hashes to 1231 or 1237.
      int bitmapHash = (bitmap == null ? 0 : bitmap.hashCode()) * 31;
      List detectedObjects = this.detectedObjects;
      int detectedHash = (bitmapHash + (detectedObjects != null ? detectedObjects.hashCode() : 0)) * 31;
      int suggestedHash = (detectedHash + this.suggestedObjectIds.hashCode()) * 31;
      int scanningHash = (suggestedHash + Boolean.hashCode(this.isScanning)) * 31;
      int removingHash = (scanningHash + Boolean.hashCode(this.isRemoving)) * 31;
      int navigateHash = (removingHash + Boolean.hashCode(this.navigateToResult)) * 31;
      return Boolean.hashCode(this.showTooltip) + navigateHash;
   }

   @Override
   public final String toString() {
      // The text starts with UiState, the same prefix ResultUiState uses, so log lines from the
      // two classes look alike.
      StringBuilder builder = (new StringBuilder("UiState(bitmap=")).append(this.bitmap).append(", detectedObjects=").append(this.detectedObjects).append(", suggestedObjectIds=").append(this.suggestedObjectIds).append(", isScanning=").append(this.isScanning).append(", isRemoving=").append(this.isRemoving).append(", navigateToResult=").append(this.navigateToResult).append(", showTooltip=");
      return builder.append(this.showTooltip).append(")").toString();
   }
}
