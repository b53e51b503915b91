/*
 * Sets when the floating pill shows, each mode holding a string id that fromId maps back to a
 * mode.
 */
package io.github.dorraro.core.model;

import java.util.Iterator;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum FloatingPillMode {
   LAST_MINUTE("last_minute"),
   ALWAYS("always"),
   OFF("off");

   /**
    * Lowercase key that fromId matches exactly, case included.
    */
   private final String id;
   private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
   public static final FloatingPillMode.Companion Companion = new FloatingPillMode.Companion();

   private FloatingPillMode(String id) {
      this.id = id;
   }

   public final String getId() {
      return this.id;
   }

   public static EnumEntries getEntries() {
      return $ENTRIES;
   }

   public static final class Companion {
      private Companion() {
      }

      // Falls back to LAST_MINUTE when no mode has the given id.
      public final FloatingPillMode fromId(String id) {
         // Entries are scanned in declaration order and the first mode whose id equals the
         // argument wins.
         Iterator iterator = FloatingPillMode.getEntries().iterator();
         FloatingPillMode found = null;

         while (iterator.hasNext()) {
            FloatingPillMode mode = (FloatingPillMode)iterator.next();
            // A null id never matches, because equals on a non-null id returns false for null, so
            // it falls through to LAST_MINUTE.
            if (mode.getId().equals(id)) {
               found = mode;
               break;
            }
         }

         return found != null ? found : FloatingPillMode.LAST_MINUTE;
      }
   }
}
