package app.consent;

/**
 * Each field's key comes from its annotation.
 */
public final class ConsentQueryParams {
    @e9.c_2("purposes")
    private final ConsentStatusPair purposes;
    @e9.c_2("vendors")
    private final ConsentStatusPair vendors;
    @e9.c_2("user_id")
    private final String userId;
    @e9.c_2("created")
    private final String created;
    @e9.c_2("updated")
    private final String updated;
    @e9.c_2("source")
    private final ConsentSource source;
    @e9.c_2("action")
    private final String action;

    /**
     * userId may be null. Every other argument is null-checked and throws on null.
     */
    public ConsentQueryParams(ConsentStatusPair purposes, ConsentStatusPair vendors, String userId, String created, String updated, ConsentSource source, String action) {
        rc.k_2.f(purposes, "purposes");
        rc.k_2.f(vendors, "vendors");
        rc.k_2.f(created, "created");
        rc.k_2.f(updated, "updated");
        rc.k_2.f(source, "source");
        rc.k_2.f(action, "action");
        this.purposes = purposes;
        this.vendors = vendors;
        this.userId = userId;
        this.created = created;
        this.updated = updated;
        this.source = source;
        this.action = action;
    }

    public ConsentQueryParams(com.google.gson.f_2 enabledPurposeIds, com.google.gson.f_2 disabledPurposeIds, com.google.gson.f_2 enabledPurposeLegIntIds, com.google.gson.f_2 disabledPurposeLegIntIds, com.google.gson.f_2 enabledVendorIds, com.google.gson.f_2 disabledVendorIds, com.google.gson.f_2 enabledVendorLegIntIds, com.google.gson.f_2 disabledVendorLegIntIds, String userId, String created, String updated, String source) {
        // Groups the eight id lists into two pairs, purposes and vendors, each pairing its consent
        // lists with its legitimate-interest lists. The source is wrapped with "app", and action
        // is always "webview".
        this(new ConsentStatusPair(new ConsentIdLists(enabledPurposeIds, disabledPurposeIds), new ConsentIdLists(enabledPurposeLegIntIds, disabledPurposeLegIntIds)), new ConsentStatusPair(new ConsentIdLists(enabledVendorIds, disabledVendorIds), new ConsentIdLists(enabledVendorLegIntIds, disabledVendorLegIntIds)), userId, created, updated, new ConsentSource("app", source), "webview");
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ConsentQueryParams)) {
            return false;
        }
        ConsentQueryParams consentQueryParams = (ConsentQueryParams) other;
        if (!rc.k_2.a(this.purposes, consentQueryParams.purposes)) {
            return false;
        }
        if (!rc.k_2.a(this.vendors, consentQueryParams.vendors)) {
            return false;
        }
        if (!rc.k_2.a(this.userId, consentQueryParams.userId)) {
            return false;
        }
        if (!rc.k_2.a(this.created, consentQueryParams.created)) {
            return false;
        }
        if (!rc.k_2.a(this.updated, consentQueryParams.updated)) {
            return false;
        }
        if (!rc.k_2.a(this.source, consentQueryParams.source)) {
            return false;
        }
        if (!rc.k_2.a(this.action, consentQueryParams.action)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Uses the usual 31-multiplier chain with int overflow wrapping. A null userId contributes
        // 0, so this agrees with equals.
        int result = ((this.purposes.hashCode() * 31) + this.vendors.hashCode()) * 31;
        String str = this.userId;
        return ((((((((result + (str == null ? 0 : str.hashCode())) * 31) + this.created.hashCode()) * 31) + this.updated.hashCode()) * 31) + this.source.hashCode()) * 31) + this.action.hashCode();
    }

    @Override
    public String toString() {
        // Output starts with QueryStringForWebView, not this class name.
        return "QueryStringForWebView(purposes=" + this.purposes + ", vendors=" + this.vendors + ", userId=" + this.userId + ", created=" + this.created + ", updated=" + this.updated + ", source=" + this.source + ", action=" + this.action + ")";
    }
}
