// Stand-in for the consent SDK's public API (io.didomi.sdk, not served by any registry), written from the tree's callers.
package io.didomi.sdk;

import java.util.ArrayList;
import java.util.List;

import io.didomi.sdk.models.DeviceStorageDisclosures;
import io.didomi.sdk.models.VendorNamespaces;
import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * A vendor (partner) and what it does with data. Mutable: the IAB list and the app's own vendors
 * are merged into one entry, and storage disclosures are loaded later. Equal when ids are equal.
 */
public final class Vendor {
    private String id;
    private final String name;
    private final String policyUrl;
    private final String privacyUrl;
    private String namespace;
    private VendorNamespaces namespaces;
    private List<String> purposeIds;
    private final List<String> specialPurposeIds;
    private String iabId;
    private List<String> legIntPurposeIds;
    private List<String> flexiblePurposeIds;
    private final List<String> specialFeatureIds;
    private final List<String> featureIds;
    private final List<String> dataCategoryIds;
    private final Long cookieMaxAgeSeconds;
    private final boolean iabTagEnabled;
    private final String iconUrl;
    private final List<String> essentialPurposeIds;
    private boolean usesNonCookieAccess;
    private String deviceStorageDisclosureUrl;
    private boolean deviceStorageDisclosureComplete;
    private DeviceStorageDisclosures deviceStorageDisclosures;

    public Vendor(String id, String name, String policyUrl, String privacyUrl, VendorNamespaces namespaces,
            List<String> purposeIds, List<String> specialPurposeIds, String iabId, List<String> legIntPurposeIds,
            List<String> flexiblePurposeIds, List<String> specialFeatureIds, List<String> featureIds,
            List<String> dataCategoryIds, Long cookieMaxAgeSeconds, boolean iabTagEnabled, String iconUrl,
            List<String> essentialPurposeIds) {
        this.id = id;
        this.name = name;
        this.policyUrl = policyUrl;
        this.privacyUrl = privacyUrl;
        this.namespaces = namespaces;
        this.purposeIds = orEmpty(purposeIds);
        this.specialPurposeIds = orEmpty(specialPurposeIds);
        this.iabId = iabId;
        this.legIntPurposeIds = orEmpty(legIntPurposeIds);
        this.flexiblePurposeIds = orEmpty(flexiblePurposeIds);
        this.specialFeatureIds = orEmpty(specialFeatureIds);
        this.featureIds = orEmpty(featureIds);
        this.dataCategoryIds = orEmpty(dataCategoryIds);
        this.cookieMaxAgeSeconds = cookieMaxAgeSeconds;
        this.iabTagEnabled = iabTagEnabled;
        this.iconUrl = iconUrl;
        this.essentialPurposeIds = orEmpty(essentialPurposeIds);
    }

    /** Default-arguments form: bit 16 of mask gives an empty list of essential purposes. */
    public Vendor(String id, String name, String policyUrl, String privacyUrl, VendorNamespaces namespaces,
            List<String> purposeIds, List<String> specialPurposeIds, String iabId, List<String> legIntPurposeIds,
            List<String> flexiblePurposeIds, List<String> specialFeatureIds, List<String> featureIds,
            List<String> dataCategoryIds, Long cookieMaxAgeSeconds, boolean iabTagEnabled, String iconUrl,
            List<String> essentialPurposeIds, int mask, DefaultConstructorMarker marker) {
        this(id, name, policyUrl, privacyUrl, namespaces, purposeIds, specialPurposeIds, iabId, legIntPurposeIds,
                flexiblePurposeIds, specialFeatureIds, featureIds, dataCategoryIds, cookieMaxAgeSeconds, iabTagEnabled,
                iconUrl, (mask & 65536) != 0 ? null : essentialPurposeIds);
    }

    private static List<String> orEmpty(List<String> list) {
        return list != null ? list : new ArrayList<>();
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public String getPolicyUrl() {
        return policyUrl;
    }

    public String getPrivacyUrl() {
        return privacyUrl;
    }

    /** The vendor's own privacy page, else its policy page. */
    public String getPrivacyPolicyUrl() {
        return privacyUrl != null && !privacyUrl.trim().isEmpty() ? privacyUrl : policyUrl;
    }

    public String getNamespace() {
        return namespace;
    }

    public void setNamespace(String namespace) {
        this.namespace = namespace;
    }

    public VendorNamespaces getNamespaces() {
        return namespaces;
    }

    public void setNamespaces(VendorNamespaces namespaces) {
        this.namespaces = namespaces;
    }

    /** Vendors from the IAB global vendor list are tagged with the "iab" namespace. */
    public boolean isIABVendor() {
        return "iab".equals(namespace);
    }

    public String getIabId() {
        return iabId;
    }

    public void setIabId(String iabId) {
        this.iabId = iabId;
    }

    public List<String> getPurposeIds() {
        return purposeIds;
    }

    public void setPurposeIds(List<String> purposeIds) {
        this.purposeIds = orEmpty(purposeIds);
    }

    public List<String> getLegIntPurposeIds() {
        return legIntPurposeIds;
    }

    public void setLegIntPurposeIds(List<String> legIntPurposeIds) {
        this.legIntPurposeIds = orEmpty(legIntPurposeIds);
    }

    public List<String> getFlexiblePurposeIds() {
        return flexiblePurposeIds;
    }

    public void setFlexiblePurposeIds(List<String> flexiblePurposeIds) {
        this.flexiblePurposeIds = orEmpty(flexiblePurposeIds);
    }

    public List<String> getSpecialPurposeIds() {
        return specialPurposeIds;
    }

    public List<String> getSpecialFeatureIds() {
        return specialFeatureIds;
    }

    public List<String> getFeatureIds() {
        return featureIds;
    }

    public List<String> getDataCategoryIds() {
        return dataCategoryIds;
    }

    public List<String> getEssentialPurposeIds() {
        return essentialPurposeIds;
    }

    public Long getCookieMaxAgeSeconds() {
        return cookieMaxAgeSeconds;
    }

    public boolean getUsesNonCookieAccess() {
        return usesNonCookieAccess;
    }

    public boolean getIabTagEnabled() {
        return iabTagEnabled;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getDeviceStorageDisclosureUrl() {
        return deviceStorageDisclosureUrl;
    }

    /** Kotlin reads and writes this as deviceStorageDisclosureComplete, Java as isDeviceStorageDisclosureComplete(). */
    public boolean getDeviceStorageDisclosureComplete() {
        return deviceStorageDisclosureComplete;
    }

    public boolean isDeviceStorageDisclosureComplete() {
        return deviceStorageDisclosureComplete;
    }

    public void setDeviceStorageDisclosureComplete(boolean complete) {
        this.deviceStorageDisclosureComplete = complete;
    }

    public DeviceStorageDisclosures getDeviceStorageDisclosures() {
        return deviceStorageDisclosures;
    }

    public void setDeviceStorageDisclosures(DeviceStorageDisclosures disclosures) {
        this.deviceStorageDisclosures = disclosures;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Vendor && java.util.Objects.equals(id, ((Vendor) other).id);
    }

    @Override
    public int hashCode() {
        return id == null ? 0 : id.hashCode();
    }

    @Override
    public String toString() {
        return "Vendor(id=" + id + ", iabId=" + iabId + ", name=" + name + ")";
    }
}
