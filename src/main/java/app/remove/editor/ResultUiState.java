/*
 * Immutable state of the result screen: the before and after bitmaps, either of which may be null,
 * and a flag asking for the saved-image popup. It lives in the result view model's state flow and
 * is replaced by copies rather than changed. Because it compares by value, the state flow skips a
 * copy equal to the current state.
 */
package app.remove.editor;

import android.graphics.Bitmap;

import kotlin.jvm.internal.Intrinsics;


public final class ResultUiState {

   public final Bitmap afterImage;
   public final Bitmap beforeImage;
   public final boolean showSavedMessage;


   public ResultUiState(Bitmap beforeImage, Bitmap afterImage, boolean showSavedMessage) {
      this.beforeImage = beforeImage;
      this.afterImage = afterImage;
      this.showSavedMessage = showSavedMessage;
   }

   // Each set bit of mask keeps the matching field of resultUiState instead of the given value
   public static ResultUiState copy(ResultUiState resultUiState, Bitmap bitmap, Bitmap bitmap2, boolean z, int mask) {
      // Bits: 1 beforeImage, 2 afterImage, 4 showSavedMessage. Mask 3 keeps both images and takes
      // z, which is how the saved flag is cleared; mask 0 takes every argument.
      Bitmap newBeforeImage = (mask & 1) != 0?resultUiState.beforeImage:bitmap;
      Bitmap newAfterImage = (mask & 2) != 0?resultUiState.afterImage:bitmap2;
      boolean newShowSavedMessage = (mask & 4) != 0?resultUiState.showSavedMessage:z;
      resultUiState.getClass();
      return new ResultUiState(newBeforeImage, newAfterImage, newShowSavedMessage);
   }

   @Override
   public final boolean equals(Object other) {
      boolean equal = true;
      if(this != other) {
         if(!(other instanceof ResultUiState)) {
            equal = false;
         } else {
            ResultUiState that = (ResultUiState)other;
            if(!Intrinsics.areEqual(this.beforeImage, that.beforeImage)) {
               equal = false;
            } else if(!Intrinsics.areEqual(this.afterImage, that.afterImage)) {
               equal = false;
            } else if(this.showSavedMessage != that.showSavedMessage) {
               equal = false;
            }
         }
      }

      return equal;
   }

   @Override
   public final int hashCode() {
      Bitmap beforeImage = this.beforeImage;
      // Null bitmaps hash as 0. With both images null and the flag false, the result is (0 * 31 +
      // 0) * 31 + 1237 = 1237.
      int beforeHash = (beforeImage == null ? 0 : beforeImage.hashCode()) * 31;
      Bitmap afterImage = this.afterImage;
      int afterHash = (beforeHash + (afterImage != null ? afterImage.hashCode() : 0)) * 31;
      return Boolean.hashCode(this.showSavedMessage) + afterHash;
   }

   @Override
   public final String toString() {
      StringBuilder builder = (new StringBuilder("UiState(beforeImage=")).append(this.beforeImage).append(", afterImage=").append(this.afterImage).append(", showSavedMessage=");
      return builder.append(this.showSavedMessage).append(")").toString();
   }
}
