package app.consent;

import com.google.gson.annotations.SerializedName;
import com.iabtcf.v2.RestrictionType;

import java.util.Set;

/**
 * A TCF publisher restriction from the app configuration: for one purpose, the vendors it applies
 * to ("all" or a list of IAB ids) and its type ("not_allowed", "req_consent" or "req_li").
 */
public class PublisherRestriction {
    @SerializedName("purposeId")
    private int purposeId;
    @SerializedName("vendors")
    private Set<Integer> vendorIds;
    @SerializedName("allVendors")
    private boolean allVendors;
    @SerializedName("type")
    private String type;

    public int getPurposeId() {
        return purposeId;
    }

    public Set<Integer> getVendorIds() {
        return vendorIds;
    }

    public boolean isAllVendors() {
        return allVendors;
    }

    public RestrictionType getRestrictionType() {
        if ("not_allowed".equals(type)) return RestrictionType.NOT_ALLOWED;
        if ("req_li".equals(type)) return RestrictionType.REQUIRE_LEGITIMATE_INTEREST;
        if ("req_consent".equals(type)) return RestrictionType.REQUIRE_CONSENT;
        return RestrictionType.UNDEFINED;
    }
}
