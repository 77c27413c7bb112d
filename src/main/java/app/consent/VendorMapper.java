/*
 * Converts configuration vendor records into SDK Vendor objects, giving the Vendor constructor
 * non-null text and id lists by replacing absent values with empty ones. toVendors maps each
 * element, in iteration order, through toVendor into a new ArrayList. toVendor attaches device
 * storage disclosures after construction, and only when the record has them.
 */
package app.consent;

import io.didomi.sdk.Vendor;
import io.didomi.sdk.models.VendorNamespaces;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class VendorMapper {
  /**
   * A null id, name, policyUrl or privacyUrl becomes an empty string. iabId, namespaces,
   * cookieMaxAge and iconUrl pass through unchanged and may be null. Each null id list is replaced
   * by kotlin.collections.CollectionsKt.emptyList().
   */
  public static final Vendor toVendor(ConfigVendor configVendor) {
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(configVendor, "<this>");
    String id = configVendor.getId();
    if (id == null) id = "";
    String iabId = configVendor.getIabId();
    String name = configVendor.getName();
    if (name == null) name = "";
    String policyUrl = configVendor.getPolicyUrl();
    if (policyUrl == null) policyUrl = "";
    String privacyUrl = configVendor.getPrivacyUrl();
    if (privacyUrl == null) privacyUrl = "";
    VendorNamespaces namespaces = configVendor.getNamespaces();
    List<String> purposeIds = configVendor.getPurposeIds();
    if (purposeIds == null) purposeIds = kotlin.collections.CollectionsKt.emptyList();
    List<String> legIntPurposeIds = configVendor.getLegIntPurposeIds();
    if (legIntPurposeIds == null) legIntPurposeIds = kotlin.collections.CollectionsKt.emptyList();
    List<String> flexiblePurposeIds = configVendor.getFlexiblePurposeIds();
    if (flexiblePurposeIds == null) flexiblePurposeIds = kotlin.collections.CollectionsKt.emptyList();
    List<String> specialPurposeIds = configVendor.getSpecialPurposeIds();
    if (specialPurposeIds == null) specialPurposeIds = kotlin.collections.CollectionsKt.emptyList();
    List<String> specialFeatureIds = configVendor.getSpecialFeatureIds();
    if (specialFeatureIds == null) specialFeatureIds = kotlin.collections.CollectionsKt.emptyList();
    List<String> featureIds = configVendor.getFeatureIds();
    if (featureIds == null) featureIds = kotlin.collections.CollectionsKt.emptyList();
    Long cookieMaxAge = configVendor.getCookieMaxAge();
    // Only Boolean.TRUE yields true; a null or false flag both give false.
    boolean iabTagEnabled = kotlin.jvm.internal.Intrinsics.areEqual(configVendor.getIabTagEnabled(), Boolean.TRUE);
    String iconUrl = configVendor.getIconUrl();
    List<String> dataCategoryIds = configVendor.getDataCategoryIds();
    if (dataCategoryIds == null) dataCategoryIds = kotlin.collections.CollectionsKt.emptyList();
    // Only purposeIds, specialPurposeIds and dataCategoryIds go through kotlin.collections.CollectionsKt.R. iabId comes
    // after the two purpose lists in the argument order, not next to id.
    Vendor vendor = new Vendor(id, name, policyUrl, privacyUrl, namespaces, kotlin.collections.CollectionsKt.toMutableList(purposeIds), kotlin.collections.CollectionsKt.toMutableList(specialPurposeIds), iabId, legIntPurposeIds, flexiblePurposeIds, specialFeatureIds, featureIds, kotlin.collections.CollectionsKt.toMutableList(dataCategoryIds), cookieMaxAge, iabTagEnabled, iconUrl, null, 65536, null);
    // When the record has no disclosures, updateDeviceStorageDisclosures is skipped and the Vendor
    // keeps what its constructor set.
    if (configVendor.getDeviceStorageDisclosures() != null) {
      VendorUtils.updateDeviceStorageDisclosures(vendor, configVendor.getDeviceStorageDisclosures());
    }
    return vendor;
  }

  public static final List<Vendor> toVendors(Collection<ConfigVendor> configVendors) {
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(configVendors, "<this>");
    // Since the input is always a Collection, its size is the initial capacity; for example, three
    // records give capacity 3, and an empty input returns an empty list.
    ArrayList<Vendor> vendors = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(configVendors, 10));
    // A null element fails toVendor's parameter check and aborts the whole conversion, with no
    // partial result.
    for (Iterator<ConfigVendor> iterator = configVendors.iterator(); iterator.hasNext();) {
      vendors.add(toVendor(iterator.next()));
    }
    return vendors;
  }
}
