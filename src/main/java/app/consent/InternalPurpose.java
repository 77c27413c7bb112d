/*
 * Immutable value holding one purpose's identifiers and texts, with Gson field names given by the
 * annotations and an extra flag that never takes part in JSON. Equality, hashing and the text form
 * all cover the same six fields, including the flag. So two purposes parsed from identical JSON
 * can still differ once one of them is built with a flag.
 */
package app.consent;

public final class InternalPurpose {
   @com.google.gson.annotations.SerializedName("description")
   private final String description;
   @com.google.gson.annotations.SerializedName("descriptionLegal")
   private final String descriptionLegal;
   @com.google.gson.annotations.SerializedName("iabId")
   private final String iabId;
   @com.google.gson.annotations.SerializedName("id")
   private final String id;
   @com.google.gson.annotations.SerializedName("name")
   private final String name;
   /**
    * Transient, so Gson's default exclusion skips it: it is neither read from nor written to JSON,
    * and it stays null when Gson builds the object through the no-argument constructor.
    */
   private final transient Boolean isSpecialFeature;

   /**
    * Mask 63 sets all six low bits (1+2+4+8+16+32), so every field starts null.
    */
   public InternalPurpose() {
      this((String)null, (String)null, (String)null, (String)null, (String)null, (Boolean)null, 63, (kotlin.jvm.internal.DefaultConstructorMarker)null);
   }

   /**
    * Stores each argument as given; every field accepts null.
    */
   public InternalPurpose(String id, String iabId, String name, String description, String descriptionLegal, Boolean isSpecialFeature) {
      this.id = id;
      this.iabId = iabId;
      this.name = name;
      this.description = description;
      this.descriptionLegal = descriptionLegal;
      this.isSpecialFeature = isSpecialFeature;
   }

   // Default-arguments constructor: every bit set in mask replaces the matching argument with null.
   public InternalPurpose(String id, String iabId, String name, String description, String descriptionLegal, Boolean isSpecialFeature, int mask, kotlin.jvm.internal.DefaultConstructorMarker marker) {
      // For example, mask 5 (1+4) nulls id and name and keeps the other four arguments; the marker
      // argument is ignored.
      this((mask & 1) != 0 ? null : id, (mask & 2) != 0 ? null : iabId, (mask & 4) != 0 ? null : name, (mask & 8) != 0 ? null : description,
            (mask & 16) != 0 ? null : descriptionLegal, (mask & 32) != 0 ? null : isSpecialFeature);
   }

   public final String getDescription() {
      return this.description;
   }

   public final String getDescriptionLegal() {
      return this.descriptionLegal;
   }

   public final String getIabId() {
      return this.iabId;
   }

   public final String getId() {
      return this.id;
   }

   public final String getName() {
      return this.name;
   }

   /**
    * Compares id, iabId, name, description, descriptionLegal and finally the flag, returning false
    * at the first mismatch; areEqual treats two nulls as equal.
    */
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof InternalPurpose)) {
         return false;
      } else {
         InternalPurpose purpose = (InternalPurpose)other;
         if (!kotlin.jvm.internal.Intrinsics.areEqual(this.id, purpose.id)) {
            return false;
         } else if (!kotlin.jvm.internal.Intrinsics.areEqual(this.iabId, purpose.iabId)) {
            return false;
         } else if (!kotlin.jvm.internal.Intrinsics.areEqual(this.name, purpose.name)) {
            return false;
         } else if (!kotlin.jvm.internal.Intrinsics.areEqual(this.description, purpose.description)) {
            return false;
         } else if (!kotlin.jvm.internal.Intrinsics.areEqual(this.descriptionLegal, purpose.descriptionLegal)) {
            return false;
         } else {
            return kotlin.jvm.internal.Intrinsics.areEqual(this.isSpecialFeature, purpose.isSpecialFeature);
         }
      }
   }

   public final Boolean isSpecialFeature() {
      return this.isSpecialFeature;
   }

   /**
    * Folds the six fields with multiplier 31, counting null as 0, so it agrees with equals. With
    * only id set, the result is id.hashCode() times 31^5 (28,629,151), wrapping on int overflow;
    * with only the flag set to true, it is Boolean.TRUE's hash, 1231.
    */
   public int hashCode() {
      String id = this.id;
      int result = (id == null ? 0 : id.hashCode()) * 31;
      String iabId = this.iabId;
      result = (result + (iabId == null ? 0 : iabId.hashCode())) * 31;
      String name = this.name;
      result = (result + (name == null ? 0 : name.hashCode())) * 31;
      String description = this.description;
      result = (result + (description == null ? 0 : description.hashCode())) * 31;
      String descriptionLegal = this.descriptionLegal;
      result = (result + (descriptionLegal == null ? 0 : descriptionLegal.hashCode())) * 31;
      Boolean isSpecialFeature = this.isSpecialFeature;
      return result + (isSpecialFeature != null ? isSpecialFeature.hashCode() : 0);
   }

   /**
    * Renders every field including the flag and prints null for absent values, e.g.
    * InternalPurpose(id=null, iabId=null, name=null, description=null, descriptionLegal=null,
    * isSpecialFeature=null) for the no-argument instance.
    */
   public String toString() {
      String id = this.id;
      String iabId = this.iabId;
      String name = this.name;
      String description = this.description;
      String descriptionLegal = this.descriptionLegal;
      Boolean isSpecialFeature = this.isSpecialFeature;
      StringBuilder builder = new StringBuilder("InternalPurpose(id=");
      builder.append(id);
      builder.append(", iabId=");
      builder.append(iabId);
      builder.append(", name=");
      builder.append(name);
      builder.append(", description=");
      builder.append(description);
      builder.append(", descriptionLegal=");
      builder.append(descriptionLegal);
      builder.append(", isSpecialFeature=");
      builder.append(isSpecialFeature);
      builder.append(")");
      return builder.toString();
   }
}
