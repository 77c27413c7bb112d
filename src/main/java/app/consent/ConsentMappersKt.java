/*
 * Converts InternalPurpose records into the Didomi SDK models Purpose, Feature, SpecialFeature and
 * SpecialPurpose. Each single-item mapper copies id, iabId, name, description and
 * descriptionLegal, replacing a null id, name, description or descriptionLegal with an empty
 * string and passing iabId through unchanged. The list mappers for purposes and special features
 * walk a collection in iteration order and map each element with the single-item version, so the
 * output size and order match the input.
 */
package app.consent;

import androidx.annotation.NonNull;

import io.didomi.sdk.Purpose;
import io.didomi.sdk.models.Feature;
import io.didomi.sdk.models.SpecialFeature;
import io.didomi.sdk.models.SpecialPurpose;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class ConsentMappersKt {
  @NonNull
  public static final Feature toFeature(@NonNull InternalPurpose internalPurpose) {
    Intrinsics.checkNotNullParameter(internalPurpose, "<this>");
    // Null text fields become empty strings, so the Feature constructor receives non-null values
    // for these four; iabId is passed exactly as returned, null included.
    String id = internalPurpose.getId();
    if (id == null) {
      id = "";
    }
    String iabId = internalPurpose.getIabId();
    String name = internalPurpose.getName();
    if (name == null) {
      name = "";
    }
    String description = internalPurpose.getDescription();
    if (description == null) {
      description = "";
    }
    String descriptionLegal = internalPurpose.getDescriptionLegal();
    if (descriptionLegal == null) {
      descriptionLegal = "";
    }
    Feature feature = new Feature(id, iabId, name, description, descriptionLegal);
    return feature;
  }

  @NonNull
  public static final List<Purpose> toPurposes(@NonNull Collection<InternalPurpose> internalPurposes) {
    Intrinsics.checkNotNullParameter(internalPurposes, "<this>");
    // collectionSizeOrDefault presizes the list to the collection's size and uses 10 only for a
    // non-Collection argument; here the argument is always a Collection, so capacity equals the
    // input size, and an empty input gives an empty list.
    ArrayList<Purpose> destination = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(internalPurposes, 10));
    for (InternalPurpose item : internalPurposes) {
      destination.add(ConsentMappersKt.toPurpose(item));
    }
    return destination;
  }

  @NonNull
  public static final Purpose toPurpose(@NonNull InternalPurpose internalPurpose) {
    Intrinsics.checkNotNullParameter(internalPurpose, "<this>");
    String id = internalPurpose.getId();
    if (id == null) {
      id = "";
    }
    String iabId = internalPurpose.getIabId();
    String name = internalPurpose.getName();
    if (name == null) {
      name = "";
    }
    String description = internalPurpose.getDescription();
    if (description == null) {
      description = "";
    }
    String descriptionLegal = internalPurpose.getDescriptionLegal();
    if (descriptionLegal == null) {
      descriptionLegal = "";
    }
    // The special-feature flag is true only when isSpecialFeature returns Boolean.TRUE; a null or
    // false result both give false, while the three other flags are always passed as false.
    Purpose purpose = new Purpose(id, iabId, name, description, descriptionLegal, false, false, false, Intrinsics.areEqual(internalPurpose.isSpecialFeature(), Boolean.TRUE), 224, null);
    return purpose;
  }

  @NonNull
  public static final List<SpecialFeature> toSpecialFeatures(@NonNull Collection<InternalPurpose> internalPurposes) {
    Intrinsics.checkNotNullParameter(internalPurposes, "<this>");
    // Same presizing and order-preserving mapping as toPurposes, with toSpecialFeature applied to
    // each element.
    ArrayList<SpecialFeature> destination = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(internalPurposes, 10));
    for (InternalPurpose item : internalPurposes) {
      destination.add(ConsentMappersKt.toSpecialFeature(item));
    }
    return destination;
  }

  @NonNull
  public static final SpecialFeature toSpecialFeature(@NonNull InternalPurpose internalPurpose) {
    Intrinsics.checkNotNullParameter(internalPurpose, "<this>");
    String id = internalPurpose.getId();
    if (id == null) {
      id = "";
    }
    String iabId = internalPurpose.getIabId();
    String name = internalPurpose.getName();
    if (name == null) {
      name = "";
    }
    String description = internalPurpose.getDescription();
    if (description == null) {
      description = "";
    }
    String descriptionLegal = internalPurpose.getDescriptionLegal();
    if (descriptionLegal == null) {
      descriptionLegal = "";
    }
    SpecialFeature specialFeature = new SpecialFeature(id, iabId, name, description, descriptionLegal);
    return specialFeature;
  }

  /**
   * Same field copy and null-to-empty rule as toFeature and toSpecialFeature, producing a
   * SpecialPurpose from the same five values.
   */
  @NonNull
  public static final SpecialPurpose toSpecialPurpose(@NonNull InternalPurpose internalPurpose) {
    Intrinsics.checkNotNullParameter(internalPurpose, "<this>");
    String id = internalPurpose.getId();
    if (id == null) {
      id = "";
    }
    String iabId = internalPurpose.getIabId();
    String name = internalPurpose.getName();
    if (name == null) {
      name = "";
    }
    String description = internalPurpose.getDescription();
    if (description == null) {
      description = "";
    }
    String descriptionLegal = internalPurpose.getDescriptionLegal();
    if (descriptionLegal == null) {
      descriptionLegal = "";
    }
    SpecialPurpose specialPurpose = new SpecialPurpose(id, iabId, name, description, descriptionLegal);
    return specialPurpose;
  }
}
