package options;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;

import app.onboarding.UiHelpers;

public final class OptionSet implements Serializable {
   public LinkedList recent;
   public ArrayList options;


   /** Checks whether an option with the given short or long name is present.
    *
    * @param optionName name of the option, leading dashes are ignored
    */
   public final boolean containsOption(String optionName) {
      ArrayList options = this.options;
      String trimmedName = UiHelpers.stripDashes(optionName);

      label60: {
         Iterator iterator = options.iterator();
         Option option;
         do {
            if (!iterator.hasNext()) {
               option = null;
               break;
            }

            option = (Option) iterator.next();
         } while (!trimmedName.equals(option.shortName) && !trimmedName.equals(option.longName));

         if (options.contains(option)) {
            return true;
         }
      }

      return false;
   }
}
