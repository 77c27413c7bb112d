package app.consent;

import io.didomi.sdk.Vendor;

import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import qc.a_2;

/**
 * Vendor list that keeps its raw fields exactly as given and exposes derived views of them. The
 * getters for features, purposes, special features, special purposes, vendors and version replace
 * a null raw value with a default instead of returning it.
 */
public final class ConfigurationTcfV2 implements VendorList {

    @e9.c_2("vendorListVersion")
    private final Integer vendorListVersion;
    @e9.c_2("lastUpdated")
    private final String lastUpdated;
    @e9.c_2("features")
    private final Map<String, InternalPurpose> features;
    @e9.c_2("purposes")
    private final Map<String, InternalPurpose> purposes;
    @e9.c_2("specialFeatures")
    private final Map<String, InternalPurpose> specialFeatures;
    @e9.c_2("vendors")
    private final Map<String, ConfigVendor> vendors;
    @e9.c_2("specialPurposes")
    private final Map<String, InternalPurpose> specialPurposes;
    @e9.c_2("tcfPolicyVersion")
    private final Integer tcfPolicyVersion;

    /**
     * Set only through setStoredVersion and kept apart from vendorListVersion. It takes no part in
     * equals, hashCode or toString.
     */
    private int storedVersion;

    private final fc.g_2 versionLazy;
    private final fc.g_2 featuresLazy;
    private final fc.g_2 vendorsLazy;
    private final fc.g_2 purposesLazy;
    private final fc.g_2 specialFeaturesLazy;
    private final fc.g_2 specialPurposesLazy;
    /**
     * Marked transient, so it stays out of serialization. getTcfPolicyVersion returns this value,
     * not the tcfPolicyVersion field.
     */
    private final transient int TCF_POLICY_VERSION = 2;
    private final fc.g_2 lastUpdatedDateLazy;

    public ConfigurationTcfV2(Integer vendorListVersion, String lastUpdated, Map<String, InternalPurpose> features, Map<String, InternalPurpose> purposes, Map<String, InternalPurpose> specialFeatures, Map<String, ConfigVendor> vendors, Map<String, InternalPurpose> specialPurposes, Integer tcfPolicyVersion) {
        this.vendorListVersion = vendorListVersion;
        this.lastUpdated = lastUpdated;
        this.features = features;
        this.purposes = purposes;
        this.specialFeatures = specialFeatures;
        this.vendors = vendors;
        this.specialPurposes = specialPurposes;
        this.tcfPolicyVersion = tcfPolicyVersion;
        versionLazy = fc.h_2.a(new a_2() {
            @Override
            public final Integer a() {
                // A missing version becomes 0: null gives getVersion() == 0, while 42 gives 42.
                Integer num = ConfigurationTcfV2.vendorListVersionOf(ConfigurationTcfV2.this);
                return Integer.valueOf(num != null ? num.intValue() : 0);
            }
        });
        featuresLazy = fc.h_2.a(new a_2() {
            @Override
            public final Map a() {
                Map map = ConfigurationTcfV2.featuresOf(ConfigurationTcfV2.this);
                // A null raw map is replaced by gc.z_2.d() rather than passed on.
                return map == null ? gc.z_2.d() : map;
            }
        });
        vendorsLazy = fc.h_2.a(new a_2() {
            @Override
            public final Map a() {
                Map linkedHashMap;
                Map map = ConfigurationTcfV2.vendorsOf(ConfigurationTcfV2.this);
                if (map != null) {
                    // Each ConfigVendor is converted with VendorMapper.toVendor under its original
                    // key, and the LinkedHashMap keeps the raw map's iteration order.
                    linkedHashMap = new LinkedHashMap(gc.z_2.a(map.size()));
                    for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                        linkedHashMap.put(entry.getKey(), VendorMapper.toVendor((ConfigVendor) entry.getValue()));
                    }
                } else {
                    linkedHashMap = gc.z_2.d();
                }
                return linkedHashMap;
            }
        });
        purposesLazy = fc.h_2.a(new a_2() {
            @Override
            public final Map a() {
                Map map;
                // Read through rawPurposes, which returns the stored field unchanged, null
                // included.
                map = ConfigurationTcfV2.this.rawPurposes();
                return map == null ? gc.z_2.d() : map;
            }
        });
        specialFeaturesLazy = fc.h_2.a(new a_2() {
            @Override
            public final Map a() {
                Map map;
                map = ConfigurationTcfV2.this.rawSpecialFeatures();
                return map == null ? gc.z_2.d() : map;
            }
        });
        specialPurposesLazy = fc.h_2.a(new a_2() {
            @Override
            public final Map a() {
                Map map = ConfigurationTcfV2.specialPurposesOf(ConfigurationTcfV2.this);
                return map == null ? gc.z_2.d() : map;
            }
        });
        lastUpdatedDateLazy = fc.h_2.a(new a_2() {
            @Override
            public final Date a() {
                return IabVendorListKt.parseLastUpdated(ConfigurationTcfV2.this);
            }
        });
    }

    /**
     * Returns the field as stored, which may be null; getPurposes substitutes a default.
     */
    public final Map<String, InternalPurpose> rawPurposes() {
        return purposes;
    }

    /**
     * Same as rawPurposes but for special features, so it may also return null.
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
     * Each mask bit nulls one argument in parameter order: 1 version, 2 lastUpdated, 4 features, 8
     * purposes, 16 specialFeatures, 32 vendors, 64 specialPurposes, 128 tcfPolicyVersion. For
     * example, mask 6 nulls lastUpdated and features and passes the rest through. The marker
     * argument is not used.
     */
    public ConfigurationTcfV2(Integer vendorListVersion, String lastUpdated,
                              Map features, Map purposes,
                              Map specialFeatures, Map vendors,
                              Map specialPurposes, Integer tcfPolicyVersion, int mask,
                              rc.g_2 marker) {
        this((mask & 1) != 0 ? null : vendorListVersion, (mask & 2) != 0 ? null : lastUpdated,
                (mask & 4) != 0 ? null : features, (mask & 8) != 0 ? null : purposes,
                (mask & 16) != 0 ? null : specialFeatures, (mask & 32) != 0 ? null : vendors,
                (mask & 64) != 0 ? null : specialPurposes, (mask & 128) == 0 ? tcfPolicyVersion : null);
    }

    public ConfigurationTcfV2() {
        // Mask 255 sets all eight bits, so every field starts null and the getters fall back to
        // their defaults.
        this(null, null, null, null, null, null, null, null, 255, null);
    }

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
    public Map<String, InternalPurpose> getSpecialPurposes() {
        return (Map) specialPurposesLazy.getValue();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof ConfigurationTcfV2)) {
            return false;
        } else {
            ConfigurationTcfV2 other = (ConfigurationTcfV2) o;
            if (!rc.k_2.a(this.vendorListVersion, other.vendorListVersion)) {
                return false;
            } else if (!rc.k_2.a(this.getLastUpdated(), other.getLastUpdated())) {
                return false;
            } else if (!rc.k_2.a(this.features, other.features)) {
                return false;
            } else if (!rc.k_2.a(this.purposes, other.purposes)) {
                return false;
            } else if (!rc.k_2.a(this.specialFeatures, other.specialFeatures)) {
                return false;
            } else if (!rc.k_2.a(this.vendors, other.vendors)) {
                return false;
            } else if (!rc.k_2.a(this.specialPurposes, other.specialPurposes)) {
                return false;
            } else {
                return rc.k_2.a(this.tcfPolicyVersion, other.tcfPolicyVersion);
            }
        }
    }

    @Override
    public String getLastUpdated() {
        return lastUpdated;
    }

    /**
     * Always 2, whatever tcfPolicyVersion was set to; that field only affects equals, hashCode and
     * toString.
     */
    @Override
    public int getTcfPolicyVersion() {
        return TCF_POLICY_VERSION;
    }

    @Override
    public int getVersion() {
        return ((Number) versionLazy.getValue()).intValue();
    }

    @Override
    public int getStoredVersion() {
        return storedVersion;
    }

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
