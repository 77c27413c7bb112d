// Stand-in for the consent SDK's public API (io.didomi.sdk, not served by any registry), written from the tree's callers.
package io.didomi.sdk.user.sync.model;

/** The user of a sync request (serialized by Gson): ids, auth fields, agent, token and consent string. */
public final class RequestUser {
    private final String organizationUserId;
    private final String id;
    private final String algorithm;
    private final String secretId;
    private final String salt;
    private final String digest;
    private final Long expiration;
    private final String initializationVector;
    private final String agent;
    private final RequestToken token;
    private final String tcfcs;
    private final Integer tcfv;
    private final String lastSyncDate;

    public RequestUser(String organizationUserId, String id, String algorithm, String secretId, String salt,
            String digest, Long expiration, String initializationVector, String agent, RequestToken token,
            String tcfcs, Integer tcfv, String lastSyncDate) {
        this.organizationUserId = organizationUserId;
        this.id = id;
        this.algorithm = algorithm;
        this.secretId = secretId;
        this.salt = salt;
        this.digest = digest;
        this.expiration = expiration;
        this.initializationVector = initializationVector;
        this.agent = agent;
        this.token = token;
        this.tcfcs = tcfcs;
        this.tcfv = tcfv;
        this.lastSyncDate = lastSyncDate;
    }
}
