package app.consent;

import io.didomi.sdk.Vendor;

import java.util.Map;

/**
 * Vendor list data with maps keyed by id. Only the stored version (the highest IAB vendor id, set by
 * IabVendorListKt.initializeVendors) can be changed through this interface.
 */
public interface TcfVendorData {
    Map<String, InternalPurpose> getFeatures();

    int getStoredVersion();

    String getLastUpdated();

    Map<String, InternalPurpose> getPurposes();

    Map<String, InternalPurpose> getSpecialFeatures();

    Map<String, InternalPurpose> getSpecialPurposes();

    Map<String, InternalPurpose> getStacks();

    int getTcfPolicyVersion();

    Map<String, Vendor> getVendors();

    int getVersion();

    void setStoredVersion(int storedVersion);
}
