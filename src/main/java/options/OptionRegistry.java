/*
 * Registers options by short name (or by long name when the short one is absent) and also by long
 * name, then answers membership by either name after stripDashes.
 */
package options;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

import app.onboarding.UiHelpers;

public final class OptionRegistry implements Serializable {
   public HashMap shortOptions;
   public HashMap longOptions;
   public ArrayList orderedOptions;
   public HashMap values;


   /** Add an option. */
   public final void addOption(Option option) {
      String key;
      // With no short name, the long name becomes the key; if both are null the key is null, which
      // HashMap accepts.
      if (option.shortName != null) {
         key = option.shortName;
      } else {
         key = option.longName;
      }

      if (option.longName != null) {
         this.longOptions.put(option.longName, option);
      }

      // A later option with the same key replaces the earlier one in shortOptions.
      this.shortOptions.put(key, option);
   }

   /** Returns whether option is contained. */
   public final boolean hasOption(String option) {
      String trimmedOption = UiHelpers.stripDashes(option);

      // A long-name-only option sits in both maps, so either lookup finds it.
      return this.shortOptions.containsKey(trimmedOption) || this.longOptions.containsKey(trimmedOption);
   }

   @Override
   public final String toString() {
      return (new StringBuffer()).append("[ Options: [ short ").append(this.shortOptions.toString()).append(" ] [ long ").append(this.longOptions).append(" ]").toString();
   }
}
