// Stand-in for the consent SDK's public API (io.didomi.sdk, not served by any registry), written from the tree's callers.
package io.didomi.sdk.apiEvents;

/** The user an event is about: local id, country, agent, token and, when set, the organization user's auth fields. */
public final class User {
    private final String id;
    private final String idKey;
    private final String country;
    private final String agent;
    private final Token token;
    private final String organizationUserId;
    private final String organizationUserAlgorithm;
    private final String organizationUserSecretId;
    private final String organizationUserSalt;
    private final String organizationUserDigest;
    private final Long organizationUserExpiration;
    private final String organizationUserIv;
    private final String tcfcs;
    private final Integer tcfv;
    private final String addtlConsent;

    public User(String id, String idKey, String country, String agent, Token token, String organizationUserId,
            String organizationUserAlgorithm, String organizationUserSecretId, String organizationUserSalt,
            String organizationUserDigest, Long organizationUserExpiration, String organizationUserIv, String tcfcs,
            Integer tcfv, String addtlConsent) {
        this.id = id;
        this.idKey = idKey;
        this.country = country;
        this.agent = agent;
        this.token = token;
        this.organizationUserId = organizationUserId;
        this.organizationUserAlgorithm = organizationUserAlgorithm;
        this.organizationUserSecretId = organizationUserSecretId;
        this.organizationUserSalt = organizationUserSalt;
        this.organizationUserDigest = organizationUserDigest;
        this.organizationUserExpiration = organizationUserExpiration;
        this.organizationUserIv = organizationUserIv;
        this.tcfcs = tcfcs;
        this.tcfv = tcfv;
        this.addtlConsent = addtlConsent;
    }

    public String getId() {
        return id;
    }
}
