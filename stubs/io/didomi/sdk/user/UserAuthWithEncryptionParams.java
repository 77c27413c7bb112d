// Stand-in for the consent SDK's public API (io.didomi.sdk, not served by any registry), written from the tree's callers.
package io.didomi.sdk.user;

import app.consent.SecretInfo;

/** An organization user authenticated by its encrypted id. */
public interface UserAuthWithEncryptionParams extends SecretInfo {
    String getInitializationVector();
}
