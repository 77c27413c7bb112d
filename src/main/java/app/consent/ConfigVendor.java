/*
 * Gson maps the configuration JSON keys onto these fields through SerializedName, so a field can
 * be renamed freely, but changing a key breaks parsing. A key absent from the JSON leaves its
 * field null. The public constructor sets every field except deviceStorageDisclosures, which is
 * filled only by Gson or by copy$default. copy$default takes one mask bit per property, choosing
 * between the old value and the given argument. The getters return the stored references as they
 * are.
 */
package app.consent;

import com.google.gson.annotations.SerializedName;

import io.didomi.sdk.models.VendorNamespaces;

import java.util.List;

/**
 * A vendor as the configuration files give it: an entry of the IAB vendor list, of the master
 * configuration or one of the app's custom vendors. VendorMapper turns it into a Vendor.
 */
public class ConfigVendor {
    /**
     * Here the JSON key and the field name match, but several below differ (purposes becomes
     * purposeIds), so search by key when tracing JSON.
     */
    @SerializedName("id")
    private String id;
    @SerializedName("iabId")
    private String iabId;
    @SerializedName("name")
    private String name;
    @SerializedName("policyUrl")
    private String policyUrl;
    @SerializedName("namespace")
    private String namespace;
    @SerializedName("namespaces")
    private VendorNamespaces namespaces;
    @SerializedName("purposes")
    private List<String> purposeIds;
    @SerializedName("legIntPurposes")
    private List<String> legIntPurposeIds;
    @SerializedName("flexiblePurposes")
    private List<String> flexiblePurposeIds;
    @SerializedName("specialPurposes")
    private List<String> specialPurposeIds;
    @SerializedName("features")
    private List<String> featureIds;
    @SerializedName("specialFeatures")
    private List<String> specialFeatureIds;
    @SerializedName("dataDeclaration")
    private List<String> dataCategoryIds;
    /**
     * Bound to cookieMaxAgeSeconds, so the value is in seconds; being a boxed Long, it is null
     * when the key is absent.
     */
    @SerializedName("cookieMaxAgeSeconds")
    private Long cookieMaxAge;
    /**
     * A boxed Boolean, so null (key absent) stays distinct from false.
     */
    @SerializedName("iabTagEnabled")
    private Boolean iabTagEnabled;
    @SerializedName("iconUrl")
    private String iconUrl;
    @SerializedName("privacyUrl")
    private String privacyUrl;
    /** The vendor's device-storage disclosures when the configuration holds them (no URL to load them from). */
    @SerializedName("deviceStorageDisclosures")
    private io.didomi.sdk.models.DeviceStorageDisclosures deviceStorageDisclosures;

    public io.didomi.sdk.models.DeviceStorageDisclosures getDeviceStorageDisclosures() {
        return deviceStorageDisclosures;
    }

    /**
     * Takes seventeen values in declaration order. deviceStorageDisclosures is not a parameter, so
     * an object built here starts with it null.
     */
    public ConfigVendor(String id, String iabId, String name, String policyUrl, String namespace, VendorNamespaces namespaces,
            List<String> purposeIds, List<String> legIntPurposeIds, List<String> flexiblePurposeIds, List<String> specialPurposeIds,
            List<String> featureIds, List<String> specialFeatureIds, List<String> dataCategoryIds, Long cookieMaxAge,
            Boolean iabTagEnabled, String iconUrl, String privacyUrl) {
        this.id = id;
        this.iabId = iabId;
        this.name = name;
        this.policyUrl = policyUrl;
        this.namespace = namespace;
        this.namespaces = namespaces;
        this.purposeIds = purposeIds;
        this.legIntPurposeIds = legIntPurposeIds;
        this.flexiblePurposeIds = flexiblePurposeIds;
        this.specialPurposeIds = specialPurposeIds;
        this.featureIds = featureIds;
        this.specialFeatureIds = specialFeatureIds;
        this.dataCategoryIds = dataCategoryIds;
        this.cookieMaxAge = cookieMaxAge;
        this.iabTagEnabled = iabTagEnabled;
        this.iconUrl = iconUrl;
        this.privacyUrl = privacyUrl;
    }

    /**
     * A copy in which the first sixteen properties whose bit is clear in mask take the given
     * value; the others, and privacyUrl, are kept.
     */
    public static ConfigVendor copy$default(ConfigVendor v, String id, String iabId, String name, String policyUrl,
            String namespace, VendorNamespaces namespaces, List<String> purposeIds, List<String> legIntPurposeIds,
            List<String> flexiblePurposeIds, List<String> specialPurposeIds, List<String> featureIds,
            List<String> specialFeatureIds, List<String> dataCategoryIds, Long cookieMaxAge, Boolean iabTagEnabled,
            String iconUrl, int mask, Object marker) {
        // Bit n (value 2 to the n) covers the nth parameter counting from id, and a set bit keeps
        // v's value. For example, mask 6 (2 plus 4) keeps v.iabId and v.name and takes every other
        // argument, id included. privacyUrl is always taken from v.
        ConfigVendor copy = new ConfigVendor((mask & 1) != 0 ? v.id : id, (mask & 2) != 0 ? v.iabId : iabId,
                (mask & 4) != 0 ? v.name : name, (mask & 8) != 0 ? v.policyUrl : policyUrl,
                (mask & 16) != 0 ? v.namespace : namespace, (mask & 32) != 0 ? v.namespaces : namespaces,
                (mask & 64) != 0 ? v.purposeIds : purposeIds, (mask & 128) != 0 ? v.legIntPurposeIds : legIntPurposeIds,
                (mask & 256) != 0 ? v.flexiblePurposeIds : flexiblePurposeIds,
                (mask & 512) != 0 ? v.specialPurposeIds : specialPurposeIds, (mask & 1024) != 0 ? v.featureIds : featureIds,
                (mask & 2048) != 0 ? v.specialFeatureIds : specialFeatureIds,
                (mask & 4096) != 0 ? v.dataCategoryIds : dataCategoryIds, (mask & 8192) != 0 ? v.cookieMaxAge : cookieMaxAge,
                (mask & 16384) != 0 ? v.iabTagEnabled : iabTagEnabled, (mask & 32768) != 0 ? v.iconUrl : iconUrl, v.privacyUrl);
        // Assigned after construction because the constructor has no parameter for it; without
        // this line every copy would lose the disclosures. The copy shares v's reference.
        copy.deviceStorageDisclosures = v.deviceStorageDisclosures;
        return copy;
    }

    public String getId() { return id; }
    public String getIabId() { return iabId; }
    public String getName() { return name; }
    public String getPolicyUrl() { return policyUrl; }
    public String getNamespace() { return namespace; }
    public VendorNamespaces getNamespaces() { return namespaces; }
    /**
     * The lists are returned as stored, and copies share them, so changing one list changes every
     * vendor object that holds it.
     */
    public List<String> getPurposeIds() { return purposeIds; }
    public List<String> getLegIntPurposeIds() { return legIntPurposeIds; }
    public List<String> getFlexiblePurposeIds() { return flexiblePurposeIds; }
    public List<String> getSpecialPurposeIds() { return specialPurposeIds; }
    public List<String> getFeatureIds() { return featureIds; }
    public List<String> getSpecialFeatureIds() { return specialFeatureIds; }
    public List<String> getDataCategoryIds() { return dataCategoryIds; }
    public Long getCookieMaxAge() { return cookieMaxAge; }
    public Boolean getIabTagEnabled() { return iabTagEnabled; }
    public String getIconUrl() { return iconUrl; }
    public String getPrivacyUrl() { return privacyUrl; }
}
