/*
 * Gson-serialized consent payload: purpose and vendor statuses, each held as a ConsentStatusPair,
 * plus user id, timestamps, source and action. The SerializedName annotations set the JSON keys.
 * The long constructor assembles the nested pairs from eight JsonArray id lists, and equals,
 * hashCode and toString cover all seven fields.
 */
package app.consent;

public final class ConsentQueryParams {
    /**
     * SerializedName fixes each JSON key apart from the field name, so renaming a field does not
     * change the serialized output.
     */
    @com.google.gson.annotations.SerializedName("purposes")
    private final ConsentStatusPair purposes;
    @com.google.gson.annotations.SerializedName("vendors")
    private final ConsentStatusPair vendors;
    @com.google.gson.annotations.SerializedName("user_id")
    private final String userId;
    @com.google.gson.annotations.SerializedName("created")
    private final String created;
    @com.google.gson.annotations.SerializedName("updated")
    private final String updated;
    @com.google.gson.annotations.SerializedName("source")
    private final ConsentSource source;
    @com.google.gson.annotations.SerializedName("action")
    private final String action;

    /**
     * userId is the only argument not checked for null, and equals and hashCode treat it as
     * nullable. Every other argument must be non-null or the check throws.
     */
    public ConsentQueryParams(ConsentStatusPair purposes, ConsentStatusPair vendors, String userId, String created, String updated, ConsentSource source, String action) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(purposes, "purposes");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(vendors, "vendors");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(created, "created");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(updated, "updated");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(source, "source");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(action, "action");
        this.purposes = purposes;
        this.vendors = vendors;
        this.userId = userId;
        this.created = created;
        this.updated = updated;
        this.source = source;
        this.action = action;
    }

    public ConsentQueryParams(com.google.gson.JsonArray enabledPurposeIds, com.google.gson.JsonArray disabledPurposeIds, com.google.gson.JsonArray enabledPurposeLegIntIds, com.google.gson.JsonArray disabledPurposeLegIntIds, com.google.gson.JsonArray enabledVendorIds, com.google.gson.JsonArray disabledVendorIds, com.google.gson.JsonArray enabledVendorLegIntIds, com.google.gson.JsonArray disabledVendorLegIntIds, String userId, String created, String updated, String source) {
        // Groups the arrays into purposes and then vendors. Each group holds consent
        // enabled/disabled first, then legitimate-interest enabled/disabled. It also wraps source
        // as ConsentSource("app", source) and always sets the action to "webview". Argument order
        // matters: swapping an enabled and a disabled array flips those statuses in the payload
        // without any error.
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
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.purposes, consentQueryParams.purposes)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.vendors, consentQueryParams.vendors)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.userId, consentQueryParams.userId)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.created, consentQueryParams.created)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.updated, consentQueryParams.updated)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.source, consentQueryParams.source)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.action, consentQueryParams.action)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Uses the standard 31-multiplier hash over all seven fields in declaration order. A null
        // userId contributes 0, which matches equals treating two null ids as equal.
        int result = ((this.purposes.hashCode() * 31) + this.vendors.hashCode()) * 31;
        String str = this.userId;
        return ((((((((result + (str == null ? 0 : str.hashCode())) * 31) + this.created.hashCode()) * 31) + this.updated.hashCode()) * 31) + this.source.hashCode()) * 31) + this.action.hashCode();
    }

    @Override
    public String toString() {
        // The text uses the label QueryStringForWebView rather than the class name, so logs show
        // that label.
        return "QueryStringForWebView(purposes=" + this.purposes + ", vendors=" + this.vendors + ", userId=" + this.userId + ", created=" + this.created + ", updated=" + this.updated + ", source=" + this.source + ", action=" + this.action + ")";
    }
}
