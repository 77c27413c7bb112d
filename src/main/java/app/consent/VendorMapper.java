package app.consent;

import io.didomi.sdk.Vendor;
import io.didomi.sdk.models.VendorNamespaces;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * Converts configuration vendors into SDK Vendor objects.
 */
public final class VendorMapper {
  /**
   * A null id, name, policyUrl or privacyUrl becomes an empty string. iabId, namespaces,
   * cookieMaxAge and iconUrl pass through unchanged and may be null. Each null id list is replaced
   * by gc.j_2.c().
   */
  public static final Vendor toVendor(ConfigVendor configVendor) {
    rc.k_2.f(configVendor, "<this>");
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
    if (purposeIds == null) purposeIds = gc.j_2.c();
    List<String> legIntPurposeIds = configVendor.getLegIntPurposeIds();
    if (legIntPurposeIds == null) legIntPurposeIds = gc.j_2.c();
    List<String> flexiblePurposeIds = configVendor.getFlexiblePurposeIds();
    if (flexiblePurposeIds == null) flexiblePurposeIds = gc.j_2.c();
    List<String> specialPurposeIds = configVendor.getSpecialPurposeIds();
    if (specialPurposeIds == null) specialPurposeIds = gc.j_2.c();
    List<String> specialFeatureIds = configVendor.getSpecialFeatureIds();
    if (specialFeatureIds == null) specialFeatureIds = gc.j_2.c();
    List<String> featureIds = configVendor.getFeatureIds();
    if (featureIds == null) featureIds = gc.j_2.c();
    Long cookieMaxAge = configVendor.getCookieMaxAge();
    boolean iabTagEnabled = rc.k_2.a(configVendor.getIabTagEnabled(), Boolean.TRUE);
    String iconUrl = configVendor.getIconUrl();
    List<String> dataCategoryIds = configVendor.getDataCategoryIds();
    if (dataCategoryIds == null) dataCategoryIds = gc.j_2.c();
    // Only purposeIds, specialPurposeIds and dataCategoryIds go through gc.j_2.R. iabId comes
    // after the two purpose lists in the argument order, not next to id.
    return new Vendor(id, name, policyUrl, privacyUrl, namespaces, gc.j_2.R(purposeIds), gc.j_2.R(specialPurposeIds), iabId, legIntPurposeIds, flexiblePurposeIds, specialFeatureIds, featureIds, gc.j_2.R(dataCategoryIds), cookieMaxAge, iabTagEnabled, iconUrl, null, 65536, null);
  }

  /**
   * Produces one Vendor per element, in iteration order. An empty collection yields an empty list.
   */
  public static final List<Vendor> toVendors(Collection<ConfigVendor> configVendors) {
    rc.k_2.f(configVendors, "<this>");
    ArrayList<Vendor> vendors = new ArrayList<>(gc.j_2.k(configVendors, 10));
    for (Iterator<ConfigVendor> iterator = configVendors.iterator(); iterator.hasNext();) {
      vendors.add(toVendor(iterator.next()));
    }
    return vendors;
  }
}
