/*
 * Navigation directions for the to_result action with one int argument, index, which getArguments
 * puts into a Bundle under that key. Apart from the action id it behaves the same as
 * ToEditorDirections.
 */
package app.remove.editor;

import android.os.Bundle;

import java.util.HashMap;

import androidx.navigation.NavDirections;

import ixvelio.app.remove.R;

public final class ToResultDirections implements NavDirections {

   public final HashMap arguments = new HashMap();

   public ToResultDirections(int index) {
      this.arguments.put("index", index);
   }

   @Override
   public final Bundle getArguments() {
      Bundle bundle = new Bundle();
      HashMap hashMap = this.arguments;
      // The key is copied only when present, so a map without it gives an empty Bundle.
      if(hashMap.containsKey("index")) {
         int index = ((Integer)hashMap.get("index")).intValue();
         bundle.putInt("index", index);
      }

      return bundle;
   }

   @Override
   public final int getActionId() {
      return R.id.to_result;
   }

   public final int getIndex() {
      return ((Integer)this.arguments.get("index")).intValue();
   }

   @Override
   public final boolean equals(Object other) {
      boolean equal = true;
      if(this == other) {
         equal = true;
      } else if(other != null && ToResultDirections.class == other.getClass()) {
         ToResultDirections that = (ToResultDirections)other;
         if(this.arguments.containsKey("index") != that.arguments.containsKey("index")) {
            equal = false;
         } else if(this.getIndex() != that.getIndex()) {
            equal = false;
         }
      } else {
         equal = false;
      }

      return equal;
   }

   @Override
   public final int hashCode() {
      // For index 5 the result is (5 + 31) * 31 = 1116 plus the constant that toString prints as
      // actionId.
      return (this.getIndex() + 31) * 31 + 2131363158;
   }

   @Override
   public final String toString() {
      return "ToResult(actionId=2131363158){index=" + this.getIndex() + "}";
   }
}
