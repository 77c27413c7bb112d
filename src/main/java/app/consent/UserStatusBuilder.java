/*
 * Assembles a UserStatus snapshot from the stored consent token, the vendor catalogue, the user id
 * and the active regulation. Helpers compute enabled and disabled ids for consent vendors,
 * legitimate-interest vendors and purposes. In each, forced ids join the enabled side, and
 * whatever is known but not enabled becomes disabled. combineIds then merges the two vendor bases.
 * buildUserStatus joins these with the raw token sets, consent strings and timestamps.
 */
package app.consent;

import io.didomi.sdk.ConsentStatus;
import io.didomi.sdk.ConsentToken;
import io.didomi.sdk.models.UserStatus;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Set;

import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Intrinsics;

public final class UserStatusBuilder {
    private final ConfigLoader configurationRepository;
    private final ConsentTokenManager consentRepository;
    private final UserIdStore userRepository;
    private final VendorRepository vendorRepository;


    public UserStatusBuilder(
            ConfigLoader configurationRepository,
            ConsentTokenManager consentRepository,
            UserIdStore userRepository,
            VendorRepository vendorRepository
    ) {
        Intrinsics.checkNotNullParameter(configurationRepository, "configurationRepository");
        Intrinsics.checkNotNullParameter(consentRepository, "consentRepository");
        Intrinsics.checkNotNullParameter(userRepository, "userRepository");
        Intrinsics.checkNotNullParameter(vendorRepository, "vendorRepository");
        this.configurationRepository = configurationRepository;
        this.consentRepository = consentRepository;
        this.userRepository = userRepository;
        this.vendorRepository = vendorRepository;
    }

    /**
     * Example: consent enabled {a,b}, disabled {c}; legitimate enabled {c,d}, disabled {b}; forced
     * {r}. The union {a,b,c,d} minus {c} minus {b} gives {a,d}, and adding r gives {a,d,r}.
     */
    private final UserStatus.Ids combineIds(
            UserStatus.Ids vendorIds, UserStatus.Ids legitimateVendorIds, Set<String> requiredIds
    ) {
        // Enabled: enabled by either legal basis and disabled by neither, plus the required ids
        Set<String> enabledIds = SetsKt.plus(
                CollectionsKt.subtract(
                        CollectionsKt.subtract(
                                SetsKt.plus(vendorIds.getEnabled(), legitimateVendorIds.getEnabled()),
                                vendorIds.getDisabled()),
                        legitimateVendorIds.getDisabled()),
                requiredIds);
        // Disabled is derived, not read from the token. It holds every catalogue vendor under
        // either basis that did not end up enabled, so the two sets never overlap.
        Set<String> disabledIds = CollectionsKt.subtract(
                SetsKt.plus(this.vendorRepository.getConsentVendorIds(), this.vendorRepository.getLegIntVendorIds()),
                enabledIds);
        return new UserStatus.Ids(disabledIds, enabledIds);
    }



    private final UserStatus.Ids buildVendorIds(Set<String> requiredIds) {
        // A token-enabled vendor is kept only if the repository also reports ENABLE for it with
        // its purposes, so a token entry alone does not make it enabled.
        Iterable<String> consentedList = CollectionsKt.toSet(getConsentToken().getEnabledVendors().keySet());
        Collection<String> consentedCollection = new ArrayList<>();

        for (String vendorId : consentedList) {
            boolean isAny = this.consentRepository.getVendorStatusWithPurposes(vendorId) == ConsentStatus.ENABLE;
            if (isAny) {
                consentedCollection.add(vendorId);
            }
        }

        // Required ids are added after filtering, so they count as enabled even when absent from
        // the token. Disabled is the consent catalogue minus this set.
        Set<String> enabledIds = SetsKt.plus(CollectionsKt.toSet(consentedCollection), requiredIds);
        Set<String> disabledIds = CollectionsKt.subtract(this.vendorRepository.getConsentVendorIds(), enabledIds);

        return new UserStatus.Ids(disabledIds, enabledIds);
    }

    private final UserStatus.Ids buildLegitimateVendorIds(Set<String> requiredIds) {
        // Same filtering for the legitimate-interest basis, checked with getVendorLegIntStatus
        // against the legitimate-interest catalogue.
        Iterable<String> legitimateSet = getConsentToken().getEnabledLegitimateVendors().keySet();
        Collection<String> legitimateIds = new ArrayList<>();
        for (String vendorId : legitimateSet) {
            boolean isAny = this.consentRepository.getVendorLegIntStatus(vendorId) == ConsentStatus.ENABLE;
            if (isAny) {
                legitimateIds.add(vendorId);
            }
        }

        Set<String> enabledIds = SetsKt.plus(CollectionsKt.toSet(legitimateIds), requiredIds);
        Set<String> disabledIds = CollectionsKt.subtract(this.vendorRepository.getLegIntVendorIds(), enabledIds);
        return new UserStatus.Ids(disabledIds, enabledIds);
    }

    /**
     * Example: catalogue {p1,p2,p3}, essential {p1}, token consent-enabled {p2},
     * legitimate-enabled none. Enabled is {p1,p2} and disabled is {p3}.
     */
    private final UserStatus.Ids buildPurposeIds() {
        Set<String> purposeIds = SetsKt.plus(
                SetsKt.plus(
                        CollectionsKt.toSet(this.consentRepository.getEssentialPurposesId()),
                        CollectionsKt.toSet(getConsentToken().getEnabledPurposes().keySet())),
                CollectionsKt.toSet(getConsentToken().getEnabledLegitimatePurposes().keySet()));

        Set<String> disabledPurposeIds = CollectionsKt.subtract(this.vendorRepository.getPurposeIds(), purposeIds);

        return new UserStatus.Ids(disabledPurposeIds, purposeIds);
    }

    public final UserStatus buildUserStatus() {

        // The per-basis vendor sets are forced with requiredIds, while combineIds below receives
        // globalRequiredIds.
        Set<String> requiredIds = this.vendorRepository.getRequiredVendorIds();
        Set<String> globalRequiredIds = this.vendorRepository.getGlobalRequiredVendorIds();
        UserStatus.Ids vendorIds = buildVendorIds(requiredIds);
        UserStatus.Ids legitimateVendorIds = buildLegitimateVendorIds(requiredIds);
        ConsentRegulation consentRegulation = RegulationKt.getRegulation(this.configurationRepository);

        // Raw consent-purpose sets taken straight from the token, without the essential purposes
        // and catalogue fill that ids5 gets.
        UserStatus.Ids purposeIds = new UserStatus.Ids(CollectionsKt.toSet(this.getConsentToken().getDisabledPurposes().keySet()),
                CollectionsKt.toSet(this.getConsentToken().getEnabledPurposes().keySet()));

        UserStatus.Ids ids5 = this.buildPurposeIds();
        Set<String> set5 = this.consentRepository.getEssentialPurposesId();

        UserStatus.Ids ids6 = new UserStatus.Ids(CollectionsKt.toSet(this.getConsentToken().getDisabledLegitimatePurposes().keySet()),
                CollectionsKt.toSet(this.getConsentToken().getEnabledLegitimatePurposes().keySet()));

        UserStatus.Purposes purposes6 = new UserStatus.Purposes(ids5, purposeIds, ids6, set5);

        UserStatus.Ids ids7 = new UserStatus.Ids(CollectionsKt.toSet(this.getConsentToken().getDisabledVendors().keySet()),
                CollectionsKt.toSet(this.getConsentToken().getEnabledVendors().keySet()));

        UserStatus.Ids combinedVendorIds = this.combineIds(vendorIds, legitimateVendorIds, globalRequiredIds);
        UserStatus.Ids ids8 = new UserStatus.Ids(CollectionsKt.toSet(this.getConsentToken().getDisabledLegitimateVendors().keySet()),
                CollectionsKt.toSet(this.getConsentToken().getEnabledLegitimateVendors().keySet()));

        // Vendors receives the merged view, then both computed per-basis views, then the raw token
        // sets for consent and legitimate interest.
        UserStatus.Vendors vendors = new UserStatus.Vendors(combinedVendorIds, vendorIds, legitimateVendorIds, ids7, ids8);
        String additionalConsent = consentRepository.getAdditionalConsentString();
        // Missing consent strings and timestamps become empty strings. userId and the regulation
        // value are passed through as returned.
        String str3 = additionalConsent != null ? additionalConsent : "";

        String iabConsentString = this.consentRepository.getIabConsentString();
        String str4 = iabConsentString != null ? iabConsentString : "";

        TimeFormatter timeFormatter = TimeFormatter.instance;
        String created = timeFormatter.formatIso(this.getConsentToken().getCreated());
        String str5 = created != null ? created : "";

        String updated = timeFormatter.formatIso(this.getConsentToken().getUpdated());
        String str6 = updated != null ? updated : "";

        String userId = this.userRepository.getUserId();
        String regulationValue = consentRegulation.getValue();

        return new UserStatus(purposes6, vendors, userId, str5, str6, str4, str3, regulationValue);
    }

    /**
     * The token is fetched from the repository on every call rather than held in a field.
     */
    private final ConsentToken getConsentToken() {
        return this.consentRepository.getConsentToken();
    }
}
