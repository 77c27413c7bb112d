// Stand-in for the consent SDK's public API (io.didomi.sdk, not served by any registry), written from the tree's callers.
package io.didomi.sdk.user;

import app.consent.SecretInfo;

/** An organization user authenticated by a salted digest of its id. */
public interface UserAuthWithHashParams extends SecretInfo {
    String getSalt();

    String getDigest();
}
