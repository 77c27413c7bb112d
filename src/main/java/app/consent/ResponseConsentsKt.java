/*
 * Reads the enabled and disabled id lists out of a ResponseConsents. Each of the eight functions
 * picks one ConsentStatus (consent purposes, consent vendors, Li purposes or Li vendors) and one
 * of its two lists, and returns that list as a Set. A missing status or a missing list both give
 * null, while an empty list gives an empty set, so callers can tell absent from empty.
 */
package app.consent;

import io.didomi.sdk.models.ConsentStatus;
import io.didomi.sdk.user.sync.model.ResponseConsents;

import java.util.Collection;
import java.util.Set;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class ResponseConsentsKt {
    /**
     * toSet drops duplicates and keeps first-seen order: disabled ids ["a", "a", "b"] become {"a",
     * "b"}. The result is a separate set, so later changes to the response's list do not reach it.
     */
    public static final Set<String> disabledConsentPurposes(ResponseConsents responseConsents) {
        Intrinsics.checkNotNullParameter(responseConsents, "<this>");
        ConsentStatus consentPurposes = responseConsents.getConsentPurposes();
        Collection<String> disabled = consentPurposes == null ? null : consentPurposes.getDisabled();
        if (disabled == null) {
            return null;
        }
        return CollectionsKt.toSet(disabled);
    }

    /**
     * Disabled vendor ids under consent; null when the response has no vendor consent status or
     * that status has no disabled list.
     */
    public static final Set<String> disabledConsentVendors(ResponseConsents responseConsents) {
        Intrinsics.checkNotNullParameter(responseConsents, "<this>");
        ConsentStatus consentVendors = responseConsents.getConsentVendors();
        Collection<String> disabled = consentVendors == null ? null : consentVendors.getDisabled();
        if (disabled == null) {
            return null;
        }
        return CollectionsKt.toSet(disabled);
    }

    /**
     * Disabled ids from the Li purposes status, with the same null and duplicate handling.
     */
    public static final Set<String> disabledLiPurposes(ResponseConsents responseConsents) {
        Intrinsics.checkNotNullParameter(responseConsents, "<this>");
        ConsentStatus liPurposes = responseConsents.getLiPurposes();
        Collection<String> disabled = liPurposes == null ? null : liPurposes.getDisabled();
        if (disabled == null) {
            return null;
        }
        return CollectionsKt.toSet(disabled);
    }

    /**
     * Disabled ids from the Li vendors status.
     */
    public static final Set<String> disabledLiVendors(ResponseConsents responseConsents) {
        Intrinsics.checkNotNullParameter(responseConsents, "<this>");
        ConsentStatus liVendors = responseConsents.getLiVendors();
        Collection<String> disabled = liVendors == null ? null : liVendors.getDisabled();
        if (disabled == null) {
            return null;
        }
        return CollectionsKt.toSet(disabled);
    }

    /**
     * Enabled purpose ids under consent. The enabled and disabled lists are read independently, so
     * an id present in both is returned by both functions.
     */
    public static final Set<String> enabledConsentPurposes(ResponseConsents responseConsents) {
        Intrinsics.checkNotNullParameter(responseConsents, "<this>");
        ConsentStatus consentPurposes = responseConsents.getConsentPurposes();
        Collection<String> enabled = consentPurposes == null ? null : consentPurposes.getEnabled();
        if (enabled == null) {
            return null;
        }
        return CollectionsKt.toSet(enabled);
    }

    /**
     * Enabled vendor ids under consent; null when either the status or its enabled list is absent.
     */
    public static final Set<String> enabledConsentVendors(ResponseConsents responseConsents) {
        Intrinsics.checkNotNullParameter(responseConsents, "<this>");
        ConsentStatus consentVendors = responseConsents.getConsentVendors();
        Collection<String> enabled = consentVendors == null ? null : consentVendors.getEnabled();
        if (enabled == null) {
            return null;
        }
        return CollectionsKt.toSet(enabled);
    }

    /**
     * Enabled ids from the Li purposes status.
     */
    public static final Set<String> enabledLiPurposes(ResponseConsents responseConsents) {
        Intrinsics.checkNotNullParameter(responseConsents, "<this>");
        ConsentStatus liPurposes = responseConsents.getLiPurposes();
        Collection<String> enabled = liPurposes == null ? null : liPurposes.getEnabled();
        if (enabled == null) {
            return null;
        }
        return CollectionsKt.toSet(enabled);
    }

    /**
     * Enabled ids from the Li vendors status.
     */
    public static final Set<String> enabledLiVendors(ResponseConsents responseConsents) {
        Intrinsics.checkNotNullParameter(responseConsents, "<this>");
        ConsentStatus liVendors = responseConsents.getLiVendors();
        Collection<String> enabled = liVendors == null ? null : liVendors.getEnabled();
        if (enabled == null) {
            return null;
        }
        return CollectionsKt.toSet(enabled);
    }
}
