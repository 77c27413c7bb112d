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
  /**
   * Null id, name, description and descriptionLegal become "". iabId is passed through unchanged
   * and may stay null.
   */
  @NonNull
  public static final Feature toFeature(@NonNull InternalPurpose $this$toFeature) {
    Intrinsics.checkNotNullParameter($this$toFeature, "<this>");
    String id = $this$toFeature.getId();
    if (id == null) {
      id = "";
    }
    String iabId = $this$toFeature.getIabId();
    String name = $this$toFeature.getName();
    if (name == null) {
      name = "";
    }
    String description = $this$toFeature.getDescription();
    if (description == null) {
      description = "";
    }
    String descriptionLegal = $this$toFeature.getDescriptionLegal();
    if (descriptionLegal == null) {
      descriptionLegal = "";
    }
    Feature feature = new Feature(id, iabId, name, description, descriptionLegal);
    return feature;
  }

  /**
   * Output has one Purpose per input element, in iteration order. An empty collection gives an
   * empty list.
   */
  @NonNull
  public static final List<Purpose> toPurposes(@NonNull Collection<InternalPurpose> $this$toPurposes) {
    Intrinsics.checkNotNullParameter($this$toPurposes, "<this>");
    ArrayList<Purpose> destination = new ArrayList<>(CollectionsKt.collectionSizeOrDefault($this$toPurposes, 10));
    for (InternalPurpose item : $this$toPurposes) {
      destination.add(ConsentMappersKt.toPurpose(item));
    }
    return destination;
  }

  @NonNull
  public static final Purpose toPurpose(@NonNull InternalPurpose $this$toPurpose) {
    Intrinsics.checkNotNullParameter($this$toPurpose, "<this>");
    String id = $this$toPurpose.getId();
    if (id == null) {
      id = "";
    }
    String iabId = $this$toPurpose.getIabId();
    String name = $this$toPurpose.getName();
    if (name == null) {
      name = "";
    }
    String description = $this$toPurpose.getDescription();
    if (description == null) {
      description = "";
    }
    String descriptionLegal = $this$toPurpose.getDescriptionLegal();
    if (descriptionLegal == null) {
      descriptionLegal = "";
    }
    // The three boolean flags always start false. The special-feature flag is true only for
    // Boolean.TRUE, so both null and false map to false.
    Purpose purpose = new Purpose(id, iabId, name, description, descriptionLegal, false, false, false, Intrinsics.areEqual($this$toPurpose.isSpecialFeature(), Boolean.TRUE), 224, null);
    return purpose;
  }

  @NonNull
  public static final List<SpecialFeature> toSpecialFeatures(@NonNull Collection<InternalPurpose> $this$toSpecialFeatures) {
    Intrinsics.checkNotNullParameter($this$toSpecialFeatures, "<this>");
    ArrayList<SpecialFeature> destination = new ArrayList<>(CollectionsKt.collectionSizeOrDefault($this$toSpecialFeatures, 10));
    for (InternalPurpose item : $this$toSpecialFeatures) {
      destination.add(ConsentMappersKt.toSpecialFeature(item));
    }
    return destination;
  }

  @NonNull
  public static final SpecialFeature toSpecialFeature(@NonNull InternalPurpose $this$toSpecialFeature) {
    Intrinsics.checkNotNullParameter($this$toSpecialFeature, "<this>");
    String id = $this$toSpecialFeature.getId();
    if (id == null) {
      id = "";
    }
    String iabId = $this$toSpecialFeature.getIabId();
    String name = $this$toSpecialFeature.getName();
    if (name == null) {
      name = "";
    }
    String description = $this$toSpecialFeature.getDescription();
    if (description == null) {
      description = "";
    }
    String descriptionLegal = $this$toSpecialFeature.getDescriptionLegal();
    if (descriptionLegal == null) {
      descriptionLegal = "";
    }
    SpecialFeature specialFeature = new SpecialFeature(id, iabId, name, description, descriptionLegal);
    return specialFeature;
  }

  @NonNull
  public static final SpecialPurpose toSpecialPurpose(@NonNull InternalPurpose $this$toSpecialPurpose) {
    Intrinsics.checkNotNullParameter($this$toSpecialPurpose, "<this>");
    String id = $this$toSpecialPurpose.getId();
    if (id == null) {
      id = "";
    }
    String iabId = $this$toSpecialPurpose.getIabId();
    String name = $this$toSpecialPurpose.getName();
    if (name == null) {
      name = "";
    }
    String description = $this$toSpecialPurpose.getDescription();
    if (description == null) {
      description = "";
    }
    String descriptionLegal = $this$toSpecialPurpose.getDescriptionLegal();
    if (descriptionLegal == null) {
      descriptionLegal = "";
    }
    SpecialPurpose specialPurpose = new SpecialPurpose(id, iabId, name, description, descriptionLegal);
    return specialPurpose;
  }
}
