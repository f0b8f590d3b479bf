/*
 * Singleton editor action for the auto AI mode. equals accepts any AutoAiMode instance and
 * hashCode returns one constant, so the two stay consistent when the action is used as a map or
 * set key.
 */
package app.removeobject;

import app.editor.action.EditorAction;

public final class AutoAiMode extends EditorAction {
    public static final AutoAiMode INSTANCE = new AutoAiMode();

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      }
      if (!(other instanceof AutoAiMode)) {
         return false;
      }
      return true;
   }

   @Override
   public final int hashCode() {
      return -1565129194;
   }

   @Override
   public final String toString() {
      return "AutoAI";
   }
}
