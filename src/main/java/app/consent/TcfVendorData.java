package app.consent;

import io.didomi.sdk.Vendor;

import java.util.Map;

/**
 * Vendor list data with maps keyed by id. Only the TCF policy version can be changed through this
 * interface.
 */
public interface TcfVendorData {
    Map<String, VendorListEntry> getFeatures();

    int getGvlVersion();

    String getLastUpdated();

    Map<String, VendorListEntry> getPurposes();

    Map<String, VendorListEntry> getSpecialPurposes();

    Map<String, VendorListEntry> getStacks();

    int getTcfPolicyVersion();

    Map<String, Vendor> getVendors();

    int getVersion();

    void setTcfPolicyVersion(int tcfPolicyVersion);
}
