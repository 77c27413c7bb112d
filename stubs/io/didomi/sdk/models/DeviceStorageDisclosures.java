// Stand-in for the consent SDK's public API (io.didomi.sdk, not served by any registry), written from the tree's callers.
package io.didomi.sdk.models;

import java.util.Arrays;
import java.util.List;

/** A vendor's device-storage disclosures file (read by Gson). */
public final class DeviceStorageDisclosures {
    private static final List<String> TYPES = Arrays.asList("cookie", "web", "app");

    private List<DeviceStorageDisclosure> disclosures;

    public List<DeviceStorageDisclosure> getDisclosuresList() {
        return disclosures;
    }

    /** Valid when the file holds a list whose entries each have an identifier and a known type. */
    public boolean isValid() {
        if (disclosures == null) {
            return false;
        }
        for (DeviceStorageDisclosure disclosure : disclosures) {
            if (disclosure == null || disclosure.getIdentifier() == null || !TYPES.contains(disclosure.getType())) {
                return false;
            }
        }
        return true;
    }
}
