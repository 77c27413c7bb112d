// Stand-in for the consent SDK's public API (io.didomi.sdk, not served by any registry), written from the tree's callers.
package io.didomi.sdk.user.sync.model;

/** A sync response (read by Gson): whether the server already had this status, else the user's token and consents. */
public final class SyncResponse {
    private Boolean synced;
    private ResponseUser user;

    public Boolean getSynced() {
        return synced;
    }

    public ResponseUser getUser() {
        return user;
    }

    public static final class ResponseUser {
        private ResponseToken token;

        public ResponseToken getToken() {
            return token;
        }
    }

    public static final class ResponseToken {
        private ResponseConsents consents;

        public ResponseConsents getConsents() {
            return consents;
        }
    }
}
