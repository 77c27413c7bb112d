// Stand-in for the consent SDK's public API (io.didomi.sdk, not served by any registry), written from the tree's callers.
package io.didomi.sdk.models;

import java.util.Collection;

/** The enabled and the disabled ids of one kind of choice, as sync and events send and receive them. */
public final class ConsentStatus {
    private final Collection<String> enabled;
    private final Collection<String> disabled;

    public ConsentStatus(Collection<String> enabled, Collection<String> disabled) {
        this.enabled = enabled;
        this.disabled = disabled;
    }

    public Collection<String> getEnabled() {
        return enabled;
    }

    public Collection<String> getDisabled() {
        return disabled;
    }
}
