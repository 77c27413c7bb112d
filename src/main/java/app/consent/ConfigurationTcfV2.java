/*
 * Holds one vendor list configuration whose fields Gson fills by their serialized names, and
 * serves it through the TcfVendorData getters. The purpose, feature, special feature, special
 * purpose, vendor and version getters each read a kotlin Lazy built in the primary constructor.
 * Null defaulting and vendor conversion therefore run once, on first access, and that result is
 * reused. A lazy reads its field only when first evaluated, so values written into the fields
 * after construction are seen only if that getter has not run yet. equals, hashCode and toString
 * use the raw fields, not the lazy views.
 */
package app.consent;

import io.didomi.sdk.Vendor;

import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import kotlin.jvm.functions.Function0;

public final class ConfigurationTcfV2 implements TcfVendorData {

    @com.google.gson.annotations.SerializedName("vendorListVersion")
    private final Integer vendorListVersion;
    @com.google.gson.annotations.SerializedName("lastUpdated")
    private final String lastUpdated;
    @com.google.gson.annotations.SerializedName("features")
    private final Map<String, InternalPurpose> features;
    @com.google.gson.annotations.SerializedName("purposes")
    private final Map<String, InternalPurpose> purposes;
    @com.google.gson.annotations.SerializedName("specialFeatures")
    private final Map<String, InternalPurpose> specialFeatures;
    @com.google.gson.annotations.SerializedName("vendors")
    private final Map<String, ConfigVendor> vendors;
    @com.google.gson.annotations.SerializedName("specialPurposes")
    private final Map<String, InternalPurpose> specialPurposes;
    @com.google.gson.annotations.SerializedName("tcfPolicyVersion")
    private final Integer tcfPolicyVersion;
    /**
     * Unlike the other mapped fields, stacks is not final, is set by no constructor and is left
     * out of equals and hashCode; getStacks returns an empty map while it is null.
     */
    @com.google.gson.annotations.SerializedName("stacks")
    private Map<String, InternalPurpose> stacks;

    /**
     * Written only through setStoredVersion and starts at 0; it takes no part in equals, hashCode
     * or toString.
     */
    private int storedVersion;

    private final kotlin.Lazy versionLazy;
    private final kotlin.Lazy featuresLazy;
    private final kotlin.Lazy vendorsLazy;
    private final kotlin.Lazy purposesLazy;
    private final kotlin.Lazy specialFeaturesLazy;
    private final kotlin.Lazy specialPurposesLazy;
    /**
     * Transient, so Gson's default rules neither read nor write it; getTcfPolicyVersion returns
     * this 2 whatever the deserialized tcfPolicyVersion field holds.
     */
    private final transient int TCF_POLICY_VERSION = 2;
    private final kotlin.Lazy lastUpdatedDateLazy;

    public ConfigurationTcfV2(Integer vendorListVersion, String lastUpdated, Map<String, InternalPurpose> features, Map<String, InternalPurpose> purposes, Map<String, InternalPurpose> specialFeatures, Map<String, ConfigVendor> vendors, Map<String, InternalPurpose> specialPurposes, Integer tcfPolicyVersion) {
        this.vendorListVersion = vendorListVersion;
        this.lastUpdated = lastUpdated;
        this.features = features;
        this.purposes = purposes;
        this.specialFeatures = specialFeatures;
        this.vendors = vendors;
        this.specialPurposes = specialPurposes;
        this.tcfPolicyVersion = tcfPolicyVersion;
        versionLazy = kotlin.LazyKt.lazy(new Function0() {
            @Override
            public final Integer invoke() {
                // A missing vendorListVersion becomes 0, so getVersion can always unbox the cached
                // value.
                Integer num = ConfigurationTcfV2.vendorListVersionOf(ConfigurationTcfV2.this);
                return Integer.valueOf(num != null ? num.intValue() : 0);
            }
        });
        featuresLazy = kotlin.LazyKt.lazy(new Function0() {
            @Override
            public final Map invoke() {
                Map map = ConfigurationTcfV2.featuresOf(ConfigurationTcfV2.this);
                // A null raw map is replaced by kotlin.collections.MapsKt.emptyMap() rather than passed on.
                return map == null ? kotlin.collections.MapsKt.emptyMap() : map;
            }
        });
        vendorsLazy = kotlin.LazyKt.lazy(new Function0() {
            @Override
            public final Map invoke() {
                Map linkedHashMap;
                Map map = ConfigurationTcfV2.vendorsOf(ConfigurationTcfV2.this);
                if (map != null) {
                    // mapCapacity sizes the LinkedHashMap for map.size() entries, and copying
                    // keeps the source map's iteration order while VendorMapper.toVendor turns
                    // each ConfigVendor into a Vendor. Example: a source map with keys "1" then
                    // "7" yields keys "1" then "7" holding the converted vendors.
                    linkedHashMap = new LinkedHashMap(kotlin.collections.MapsKt.mapCapacity(map.size()));
                    for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                        linkedHashMap.put(entry.getKey(), VendorMapper.toVendor((ConfigVendor) entry.getValue()));
                    }
                } else {
                    // A null vendors field gives an empty map, so getVendors never returns null.
                    linkedHashMap = kotlin.collections.MapsKt.emptyMap();
                }
                return linkedHashMap;
            }
        });
        purposesLazy = kotlin.LazyKt.lazy(new Function0() {
            @Override
            public final Map invoke() {
                Map map;
                // Reads the field through rawPurposes; as with features, null becomes an empty
                // map.
                map = ConfigurationTcfV2.this.rawPurposes();
                return map == null ? kotlin.collections.MapsKt.emptyMap() : map;
            }
        });
        specialFeaturesLazy = kotlin.LazyKt.lazy(new Function0() {
            @Override
            public final Map invoke() {
                Map map;
                map = ConfigurationTcfV2.this.rawSpecialFeatures();
                return map == null ? kotlin.collections.MapsKt.emptyMap() : map;
            }
        });
        specialPurposesLazy = kotlin.LazyKt.lazy(new Function0() {
            @Override
            public final Map invoke() {
                Map map = ConfigurationTcfV2.specialPurposesOf(ConfigurationTcfV2.this);
                return map == null ? kotlin.collections.MapsKt.emptyMap() : map;
            }
        });
        // Parses the lastUpdated text into a Date with IabVendorListKt.parseLastUpdated once, on
        // first access.
        lastUpdatedDateLazy = kotlin.LazyKt.lazy(new Function0() {
            @Override
            public final Date invoke() {
                return IabVendorListKt.parseLastUpdated(ConfigurationTcfV2.this);
            }
        });
    }

    /**
     * Returns the field as deserialized, which may be null, whereas getPurposes substitutes an
     * empty map.
     */
    public final Map<String, InternalPurpose> rawPurposes() {
        return purposes;
    }

    /**
     * Raw and possibly null, unlike getSpecialFeatures.
     */
    public final Map<String, InternalPurpose> rawSpecialFeatures() {
        return specialFeatures;
    }

    @Override
    public Map<String, InternalPurpose> getPurposes() {
        return (Map) purposesLazy.getValue();
    }

    @Override
    public void setStoredVersion(int version) {
        storedVersion = version;
    }

    @Override
    public Map<String, InternalPurpose> getFeatures() {
        return (Map) featuresLazy.getValue();
    }

    /**
     * Each set bit in mask replaces the matching argument with null, in parameter order from bit 1
     * (vendorListVersion) to bit 128 (tcfPolicyVersion). Example: mask 6 = 2 + 4 nulls lastUpdated
     * and features and keeps the other six. The marker is never read.
     */
    public ConfigurationTcfV2(Integer vendorListVersion, String lastUpdated,
                              Map features, Map purposes,
                              Map specialFeatures, Map vendors,
                              Map specialPurposes, Integer tcfPolicyVersion, int mask,
                              kotlin.jvm.internal.DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : vendorListVersion, (mask & 2) != 0 ? null : lastUpdated,
                (mask & 4) != 0 ? null : features, (mask & 8) != 0 ? null : purposes,
                (mask & 16) != 0 ? null : specialFeatures, (mask & 32) != 0 ? null : vendors,
                (mask & 64) != 0 ? null : specialPurposes, (mask & 128) == 0 ? tcfPolicyVersion : null);
    }

    /**
     * Mask 255 sets all eight bits, so every mapped field starts null and the lazy getters fall
     * back to empty maps and version 0.
     */
    public ConfigurationTcfV2() {
        this(null, null, null, null, null, null, null, null, 255, null);
    }

    /**
     * The lazy lambdas read private fields through these static accessors, which return the raw,
     * possibly null value.
     */
    public static final Map featuresOf(ConfigurationTcfV2 config) {
        return config.features;
    }

    public static final Map vendorsOf(ConfigurationTcfV2 config) {
        return config.vendors;
    }

    public static final Map specialPurposesOf(ConfigurationTcfV2 config) {
        return config.specialPurposes;
    }

    public static final Integer vendorListVersionOf(ConfigurationTcfV2 config) {
        return config.vendorListVersion;
    }

    @Override
    public Map<String, Vendor> getVendors() {
        return (Map) vendorsLazy.getValue();
    }

    @Override
    public Map<String, InternalPurpose> getSpecialFeatures() {
        return (Map) specialFeaturesLazy.getValue();
    }

    @Override
    public Map<String, InternalPurpose> getStacks() {
        return stacks == null ? kotlin.collections.MapsKt.emptyMap() : stacks;
    }

    @Override
    public Map<String, InternalPurpose> getSpecialPurposes() {
        return (Map) specialPurposesLazy.getValue();
    }

    /**
     * Compares the eight deserialized fields with Intrinsics.areEqual, which treats two nulls as
     * equal. A null map and an empty map differ here even though their getters return equal empty
     * views.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof ConfigurationTcfV2)) {
            return false;
        } else {
            ConfigurationTcfV2 other = (ConfigurationTcfV2) o;
            if (!kotlin.jvm.internal.Intrinsics.areEqual(this.vendorListVersion, other.vendorListVersion)) {
                return false;
            } else if (!kotlin.jvm.internal.Intrinsics.areEqual(this.getLastUpdated(), other.getLastUpdated())) {
                return false;
            } else if (!kotlin.jvm.internal.Intrinsics.areEqual(this.features, other.features)) {
                return false;
            } else if (!kotlin.jvm.internal.Intrinsics.areEqual(this.purposes, other.purposes)) {
                return false;
            } else if (!kotlin.jvm.internal.Intrinsics.areEqual(this.specialFeatures, other.specialFeatures)) {
                return false;
            } else if (!kotlin.jvm.internal.Intrinsics.areEqual(this.vendors, other.vendors)) {
                return false;
            } else if (!kotlin.jvm.internal.Intrinsics.areEqual(this.specialPurposes, other.specialPurposes)) {
                return false;
            } else {
                return kotlin.jvm.internal.Intrinsics.areEqual(this.tcfPolicyVersion, other.tcfPolicyVersion);
            }
        }
    }

    @Override
    public String getLastUpdated() {
        return lastUpdated;
    }

    @Override
    public int getTcfPolicyVersion() {
        return TCF_POLICY_VERSION;
    }

    @Override
    public int getVersion() {
        // The lazy holds a boxed Integer, so it is cast to Number and unboxed.
        return ((Number) versionLazy.getValue()).intValue();
    }

    @Override
    public int getStoredVersion() {
        return storedVersion;
    }

    /**
     * Combines the same eight fields as equals in a multiply-by-31 chain, using 0 for null, so
     * equal objects get equal hashes.
     */
    @Override
    public int hashCode() {
        Integer version = this.vendorListVersion;
        int result = ((version == null ? 0 : version.hashCode()) * 31 + (getLastUpdated() == null ? 0 : getLastUpdated().hashCode())) * 31;
        result = (result + (this.features == null ? 0 : this.features.hashCode())) * 31;
        result = (result + (this.purposes == null ? 0 : this.purposes.hashCode())) * 31;
        result = (result + (this.specialFeatures == null ? 0 : this.specialFeatures.hashCode())) * 31;
        result = (result + (this.vendors == null ? 0 : this.vendors.hashCode())) * 31;
        result = (result + (this.specialPurposes == null ? 0 : this.specialPurposes.hashCode())) * 31;
        Integer policyVersion = this.tcfPolicyVersion;
        return result + (policyVersion == null ? 0 : policyVersion.hashCode());
    }

    /**
     * Prints the raw fields, so a null map shows as null rather than {}; stacks and storedVersion
     * are left out.
     */
    @Override
    public String toString() {
        Integer version = this.vendorListVersion;
        String updated = this.getLastUpdated();
        Map featureMap = this.features;
        Map purposeMap = this.purposes;
        Map specialFeatureMap = this.specialFeatures;
        Map vendorMap = this.vendors;
        Map specialPurposeMap = this.specialPurposes;
        return "IABConfigurationTCFV2(internalVersion=" + version + ", lastUpdated=" + updated + ", internalFeatures=" + featureMap + ", internalPurposes=" + purposeMap + ", internalSpecialFeatures=" +
                specialFeatureMap + ", internalVendors=" + vendorMap + ", internalSpecialPurposes=" + specialPurposeMap + ", internalTcfPolicyVersion=" + this.tcfPolicyVersion + ")";
    }
}
