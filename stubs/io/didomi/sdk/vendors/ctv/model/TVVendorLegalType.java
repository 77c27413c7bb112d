// Stand-in for the consent SDK's public API (io.didomi.sdk, not served by any registry), written from the tree's callers.
package io.didomi.sdk.vendors.ctv.model;

/** Which of a vendor's legal bases a TV screen shows. */
public enum TVVendorLegalType {
    CONSENT,
    LEGINT,
    REQUIRED
}
