/*
 * Value holder for everything one consent sync needs. It carries the sync configuration, API base
 * URL, agent and API key, SDK version, source type, domain, user id, timestamps, the four purpose
 * and vendor statuses, and the optional tcfcs and tcfv values. All seventeen fields are final and
 * set once in the constructor. equals, hashCode and toString each cover every field, so two
 * instances built from equal arguments compare equal and hash alike.
 */
package app.consent;

import io.didomi.sdk.config.app.SyncConfiguration;
import io.didomi.sdk.models.ConsentStatus;

import java.util.Date;

import kotlin.jvm.internal.Intrinsics;

public final class SyncParams {
    private final String agent;
    private final String apiBaseUrl;
    private final String apiKey;
    private final SyncConfiguration config;
    private final ConsentStatus consentPurposes;
    private final ConsentStatus consentVendors;
    private final Date created;
    private final String domain;
    private final Date lastSyncDate;
    private final ConsentStatus liPurposes;
    private final ConsentStatus liVendors;
    private final String sdkVersion;
    private final String sourceType;
    private final String tcfcs;
    private final Integer tcfv;
    private final Date updated;
    private final String userId;

    /**
     * Only lastSyncDate, updated, tcfcs and tcfv may be null. Every other argument goes through
     * Intrinsics.checkNotNullParameter, and hashCode calls hashCode on it directly, so a null there would fail.
     */
    public SyncParams(SyncConfiguration config, Date lastSyncDate, String apiBaseUrl, String agent, String apiKey, String sdkVersion, String sourceType, String domain, String userId, Date created, Date updated, ConsentStatus consentPurposes, ConsentStatus liPurposes, ConsentStatus consentVendors, ConsentStatus liVendors, String tcfcs, Integer tcfv) {
        Intrinsics.checkNotNullParameter(config, "config");
        Intrinsics.checkNotNullParameter(apiBaseUrl, "apiBaseURL");
        Intrinsics.checkNotNullParameter(agent, "agent");
        Intrinsics.checkNotNullParameter(apiKey, "apiKey");
        Intrinsics.checkNotNullParameter(sdkVersion, "sdkVersion");
        Intrinsics.checkNotNullParameter(sourceType, "sourceType");
        Intrinsics.checkNotNullParameter(domain, "domain");
        Intrinsics.checkNotNullParameter(userId, "userId");
        Intrinsics.checkNotNullParameter(created, "created");
        Intrinsics.checkNotNullParameter(consentPurposes, "consentPurposes");
        Intrinsics.checkNotNullParameter(liPurposes, "liPurposes");
        Intrinsics.checkNotNullParameter(consentVendors, "consentVendors");
        Intrinsics.checkNotNullParameter(liVendors, "liVendors");
        this.config = config;
        this.lastSyncDate = lastSyncDate;
        this.apiBaseUrl = apiBaseUrl;
        this.agent = agent;
        this.apiKey = apiKey;
        this.sdkVersion = sdkVersion;
        this.sourceType = sourceType;
        this.domain = domain;
        this.userId = userId;
        this.created = created;
        this.updated = updated;
        this.consentPurposes = consentPurposes;
        this.liPurposes = liPurposes;
        this.consentVendors = consentVendors;
        this.liVendors = liVendors;
        this.tcfcs = tcfcs;
        this.tcfv = tcfv;
    }

    public final String getAgent() {
        return this.agent;
    }

    public final String getApiBaseUrl() {
        return this.apiBaseUrl;
    }

    public final String getApiKey() {
        return this.apiKey;
    }

    public final SyncConfiguration getConfig() {
        return this.config;
    }

    public final ConsentStatus getConsentPurposes() {
        return this.consentPurposes;
    }

    /**
     * Fields are compared one by one in constructor order, returning false at the first mismatch.
     * Nullable fields go through the same Intrinsics.areEqual call.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // instanceof also rejects null, so equals(null) returns false.
        if (!(other instanceof SyncParams)) {
            return false;
        }
        SyncParams syncParams = (SyncParams) other;
        if (!Intrinsics.areEqual(this.config, syncParams.config)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.lastSyncDate, syncParams.lastSyncDate)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.apiBaseUrl, syncParams.apiBaseUrl)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.agent, syncParams.agent)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.apiKey, syncParams.apiKey)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.sdkVersion, syncParams.sdkVersion)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.sourceType, syncParams.sourceType)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.domain, syncParams.domain)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.userId, syncParams.userId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.created, syncParams.created)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.updated, syncParams.updated)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.consentPurposes, syncParams.consentPurposes)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.liPurposes, syncParams.liPurposes)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.consentVendors, syncParams.consentVendors)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.liVendors, syncParams.liVendors)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.tcfcs, syncParams.tcfcs)) {
            return false;
        }
        // tcfv is boxed, and areEqual compares it by value: two distinct Integer objects holding 2
        // are equal, and two nulls are equal.
        if (!Intrinsics.areEqual(this.tcfv, syncParams.tcfv)) {
            return false;
        }
        return true;
    }

    public final ConsentStatus getConsentVendors() {
        return this.consentVendors;
    }

    public final Date getCreated() {
        return this.created;
    }

    public final String getDomain() {
        return this.domain;
    }

    public final Date getLastSyncDate() {
        return this.lastSyncDate;
    }

    public final ConsentStatus getLiPurposes() {
        return this.liPurposes;
    }

    public final ConsentStatus getLiVendors() {
        return this.liVendors;
    }

    public final String getSdkVersion() {
        return this.sdkVersion;
    }

    public final String getSourceType() {
        return this.sourceType;
    }

    public final String getTcfcs() {
        return this.tcfcs;
    }

    public final Integer getTcfv() {
        return this.tcfv;
    }

    public final Date getUpdated() {
        return this.updated;
    }

    public final String getUserId() {
        return this.userId;
    }

    @Override
    public int hashCode() {
        // Folds the fields with multiplier 31 in the same order as equals, and each nullable field
        // contributes 0 when null. For example, a config hash of 5 and a null lastSyncDate give (5
        // * 31 + 0) * 31 = 4805 before apiBaseUrl's hash is added.
        int configHash = this.config.hashCode() * 31;
        Date lastSyncDate = this.lastSyncDate;
        // The running value may overflow int and wraps around, as Java int arithmetic does. The
        // result is still deterministic for equal field values.
        int throughCreated = (((((((((((((((((configHash + (lastSyncDate == null ? 0 : lastSyncDate.hashCode())) * 31) + this.apiBaseUrl.hashCode()) * 31) + this.agent.hashCode()) * 31) + this.apiKey.hashCode()) * 31) + this.sdkVersion.hashCode()) * 31) + this.sourceType.hashCode()) * 31) + this.domain.hashCode()) * 31) + this.userId.hashCode()) * 31) + this.created.hashCode()) * 31;
        Date updated = this.updated;
        int throughLiVendors = (((((((((throughCreated + (updated == null ? 0 : updated.hashCode())) * 31) + this.consentPurposes.hashCode()) * 31) + this.liPurposes.hashCode()) * 31) + this.consentVendors.hashCode()) * 31) + this.liVendors.hashCode()) * 31;
        String tcfcs = this.tcfcs;
        int throughTcfcs = (throughLiVendors + (tcfcs == null ? 0 : tcfcs.hashCode())) * 31;
        Integer tcfv = this.tcfv;
        // tcfv, the last field, is added without a final multiply by 31.
        return throughTcfcs + (tcfv != null ? tcfv.hashCode() : 0);
    }

    @Override
    public String toString() {
        // Prints apiBaseUrl under the label apiBaseURL, the name also used in its null check. Null
        // optional fields print as null.
        return "SyncParams(config=" + this.config + ", lastSyncDate=" + this.lastSyncDate + ", apiBaseURL=" + this.apiBaseUrl + ", agent=" + this.agent + ", apiKey=" + this.apiKey + ", sdkVersion=" + this.sdkVersion + ", sourceType=" + this.sourceType + ", domain=" + this.domain + ", userId=" + this.userId + ", created=" + this.created + ", updated=" + this.updated + ", consentPurposes=" + this.consentPurposes + ", liPurposes=" + this.liPurposes + ", consentVendors=" + this.consentVendors + ", liVendors=" + this.liVendors + ", tcfcs=" + this.tcfcs + ", tcfv=" + this.tcfv + ')';
    }
}
