// Stand-in for the consent SDK's public API (io.didomi.sdk, not served by any registry), written from the tree's callers.
package io.didomi.sdk.models;

/** Ids of one vendor in other vendor lists; iab2 is its id in the IAB global vendor list. */
public final class VendorNamespaces {
    private String iab2;

    public String getIab2() {
        return iab2;
    }

    public void setIab2(String iab2) {
        this.iab2 = iab2;
    }
}
