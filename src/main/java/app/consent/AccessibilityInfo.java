/*
 * Immutable holder for the accessibility text of one control: a label, an action description, a
 * state description, an announce flag, an action id and an optional position in a collection.
 * equals and hashCode cover all six fields, so two instances built from the same values are equal.
 * The mask constructor fills in a default for each argument whose bit is set.
 */
package app.consent;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class AccessibilityInfo {
   private final String actionDescription;
   private final int actionId;
   private boolean announceState;
   private final Integer collectionItemPosition;
   private final String label;
   private final String stateDescription;

   /**
    * Mask 63 sets all six bits (1|2|4|8|16|32), so every field takes its default: null strings and
    * position, announceState false and actionId 16.
    */
   public AccessibilityInfo() {
      this(null, null, null, false, 0, null, 63, null);
   }

   public AccessibilityInfo(String label, String actionDescription, String stateDescription, boolean announceState, int actionId, Integer collectionItemPosition) {
      this.label = label;
      this.actionDescription = actionDescription;
      this.stateDescription = stateDescription;
      this.announceState = announceState;
      this.actionId = actionId;
      this.collectionItemPosition = collectionItemPosition;
   }

   public final String getActionDescription() {
      return this.actionDescription;
   }

   public final int getActionId() {
      return this.actionId;
   }

   public final boolean getAnnounceState() {
      return this.announceState;
   }

   public final Integer getCollectionItemPosition() {
      return this.collectionItemPosition;
   }

   public final String getLabel() {
      return this.label;
   }

   public final String getStateDescription() {
      return this.stateDescription;
   }

   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof AccessibilityInfo)) {
         return false;
      } else {
         AccessibilityInfo info = (AccessibilityInfo)other;
         // Intrinsics.areEqual is null-safe: two null labels count as equal, but a null label and
         // a non-null label do not.
         if (!Intrinsics.areEqual(this.label, info.label)) {
            return false;
         } else if (!Intrinsics.areEqual(this.actionDescription, info.actionDescription)) {
            return false;
         } else if (!Intrinsics.areEqual(this.stateDescription, info.stateDescription)) {
            return false;
         } else if (this.announceState != info.announceState) {
            return false;
         } else if (this.actionId != info.actionId) {
            return false;
         } else if (!Intrinsics.areEqual(this.collectionItemPosition, info.collectionItemPosition)) {
            return false;
         } else {
            return true;
         }
      }
   }

   public int hashCode() {
      int stateHash = 0;
      int labelHash;
      // Null strings and a null position hash as 0, which matches equals treating two nulls as
      // equal.
      if (this.label == null) {
         labelHash = 0;
      } else {
         labelHash = this.label.hashCode();
      }

      int actionHash;
      if (this.actionDescription == null) {
         actionHash = 0;
      } else {
         actionHash = this.actionDescription.hashCode();
      }

      if (this.stateDescription != null) {
         stateHash = this.stateDescription.hashCode();
      }

      int announceHash = this.announceState ? 1 : 0;

      // Each field is folded in with the usual 31 multiplier in declaration order, and the
      // trailing * 31 makes room for the position hash added below. Example: all defaults give
      // ((((0*31+0)*31+0)*31+0)*31+16)*31 + 0 = 496.
      int result = ((((labelHash * 31 + actionHash) * 31 + stateHash) * 31 + announceHash) * 31 + this.actionId) * 31;
      int positionHash;
      if (this.collectionItemPosition != null) {
         positionHash = this.collectionItemPosition.hashCode();
      } else {
         positionHash = 0;
      }

      return result + positionHash;
   }

   public String toString() {
      return "Accessibility(label=" + this.label + ", actionDescription=" + this.actionDescription + ", stateDescription=" + this.stateDescription + ", announceState=" + this.announceState + ", actionId=" + this.actionId + ", collectionItemPosition=" + this.collectionItemPosition + ")";
   }

   /**
    * Each set bit in mask replaces the matching argument with its default: 1 label, 2
    * actionDescription, 4 stateDescription, 8 announceState (false), 16 actionId (16) and 32
    * collectionItemPosition. Example: mask 6 keeps the label, flag, id and position but nulls both
    * descriptions.
    */
   public AccessibilityInfo(String label, String actionDescription, String stateDescription, boolean announceState, int actionId, Integer collectionItemPosition, int mask, DefaultConstructorMarker marker) {
      this((mask & 1) != 0 ? null : label, (mask & 2) != 0 ? null : actionDescription, (mask & 4) != 0 ? null : stateDescription,
            (mask & 8) != 0 ? false : announceState, (mask & 16) != 0 ? 16 : actionId, (mask & 32) != 0 ? null : collectionItemPosition);
   }
}
