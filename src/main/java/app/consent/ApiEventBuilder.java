/*
 * Builds one outgoing API event for a requested event type from the current state of seven
 * injected sources: the consent token, the user identity, the organization-user authentication
 * data, the device and app context, and the configuration. Each call to createEvent reads every
 * source afresh, so the event reflects that moment and the builder keeps no state between calls.
 * The User and Source blocks are built the same way for every event kind. Only the concrete event
 * class changes, plus, for consent-asked and consent-given events, parameters taken from the
 * marker.
 */
package app.consent;

import io.didomi.sdk.apiEvents.ApiEventType;
import io.didomi.sdk.apiEvents.ConsentAskedApiEvent;
import io.didomi.sdk.apiEvents.ConsentAskedApiEventParameters;
import io.didomi.sdk.apiEvents.ConsentGivenApiEvent;
import io.didomi.sdk.apiEvents.ConsentGivenApiEventParameters;
import io.didomi.sdk.apiEvents.PageViewApiEvent;
import io.didomi.sdk.apiEvents.Source;
import io.didomi.sdk.apiEvents.Token;
import io.didomi.sdk.apiEvents.UIActionPurposeChangedApiEvent;
import io.didomi.sdk.apiEvents.UIActionShownPurposesApiEvent;
import io.didomi.sdk.apiEvents.UIActionShownVendorsApiEvent;
import io.didomi.sdk.apiEvents.UIActionVendorChangedApiEvent;
import io.didomi.sdk.apiEvents.User;
import io.didomi.sdk.models.ConsentStatus;
import io.didomi.sdk.user.UserAuthWithEncryptionParams;
import io.didomi.sdk.user.UserAuthWithHashParams;
import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

public final class ApiEventBuilder {

    private final ConfigLoader configurationRepository;
    private final ConsentTokenManager consentRepository;
    private final ConsentDataSource organizationUserRepository;
    private final UserAgentHolder userAgentRepository;
    private final UserIdStore userRepository;
    private final DidomiConfigUrls contextHelper;
    private final CountryCodeProvider countryHelper;

    public ApiEventBuilder(
            ConfigLoader configurationRepository,
            ConsentTokenManager consentRepository,
            ConsentDataSource organizationUserRepository,
            UserAgentHolder userAgentRepository,
            UserIdStore userRepository,
            DidomiConfigUrls contextHelper,
            CountryCodeProvider countryHelper
    ) {
        // Each check throws before any field is assigned, so a built instance never holds a null
        // collaborator.
        Intrinsics.checkNotNullParameter(configurationRepository, "configurationRepository");
        Intrinsics.checkNotNullParameter(consentRepository, "consentRepository");
        Intrinsics.checkNotNullParameter(organizationUserRepository, "organizationUserRepository");
        Intrinsics.checkNotNullParameter(userAgentRepository, "userAgentRepository");
        Intrinsics.checkNotNullParameter(userRepository, "userRepository");
        Intrinsics.checkNotNullParameter(contextHelper, "contextHelper");
        Intrinsics.checkNotNullParameter(countryHelper, "countryHelper");
        this.configurationRepository = configurationRepository;
        this.consentRepository = consentRepository;
        this.organizationUserRepository = organizationUserRepository;
        this.userAgentRepository = userAgentRepository;
        this.userRepository = userRepository;
        this.contextHelper = contextHelper;
        this.countryHelper = countryHelper;
    }

    /**
     * eventType must be non-null, but marker is not checked and may be null. It is read only for
     * CONSENT_ASKED and CONSENT_GIVEN, and a marker of any other type gives null parameters
     * instead of an error.
     */
    public final UserRateInfo createEvent(ApiEventType eventType, SdkMarker marker) {
        Intrinsics.checkNotNullParameter(eventType, "eventType");
        // The token's creation and update times are turned into ISO strings. The four
        // ConsentStatus pairs split purposes, legitimate-interest purposes, vendors and
        // legitimate-interest vendors into enabled and disabled id sets, each read from the
        // consent token.
        Token token = new Token(
                userRepository.getUserId(),
                userRepository.getIdKey(),
                TimeFormatter.instance.formatIso(consentRepository.getConsentToken().getCreated()),
                TimeFormatter.instance.formatIso(consentRepository.getConsentToken().getUpdated()),
                null,
                new ConsentStatus(
                        ConsentTokenUtilsKt.getEnabledPurposeIds(consentRepository.getConsentToken()),
                        ConsentTokenUtilsKt.getDisabledPurposeIds(consentRepository.getConsentToken())
                ),
                new ConsentStatus(
                        ConsentTokenUtilsKt.getEnabledLegitimatePurposeIds(consentRepository.getConsentToken()),
                        ConsentTokenUtilsKt.getDisabledLegitimatePurposeIds(consentRepository.getConsentToken())
                ),
                new ConsentStatus(
                        ConsentTokenUtilsKt.getEnabledVendorIds(consentRepository.getConsentToken()),
                        ConsentTokenUtilsKt.getDisabledVendorIds(consentRepository.getConsentToken())
                ),
                new ConsentStatus(
                        ConsentTokenUtilsKt.getEnabledLegitimateVendorIds(consentRepository.getConsentToken()),
                        ConsentTokenUtilsKt.getDisabledLegitimateVendorIds(consentRepository.getConsentToken())
                ),
                16,
                null);

        // Each field calls getOrganizationUser again, and a null user gives null for every field.
        // The instanceof tests are independent: a SecretInfo user supplies algorithm, secret id
        // and expiration, hash parameters add salt and digest, and encryption parameters add the
        // initialization vector. A user matching several types fills every matching field, while
        // one matching none adds only its id.
        Identifiable organizationUser = organizationUserRepository.getOrganizationUser();
        String organizationUserId = organizationUser != null ? organizationUser.getId() : null;
        Identifiable algorithmUser = organizationUserRepository.getOrganizationUser();
        String algorithm = algorithmUser instanceof SecretInfo ? ((SecretInfo) algorithmUser).getAlgorithm() : null;
        Identifiable secretIdUser = organizationUserRepository.getOrganizationUser();
        String secretId = secretIdUser instanceof SecretInfo ? ((SecretInfo) secretIdUser).getSecretId() : null;
        Identifiable expirationUser = organizationUserRepository.getOrganizationUser();
        Long expiration = expirationUser instanceof SecretInfo ? ((SecretInfo) expirationUser).getExpiration() : null;
        Identifiable saltUser = organizationUserRepository.getOrganizationUser();
        String salt = saltUser instanceof UserAuthWithHashParams ? ((UserAuthWithHashParams) saltUser).getSalt() : null;
        Identifiable digestUser = organizationUserRepository.getOrganizationUser();
        String digest = digestUser instanceof UserAuthWithHashParams ? ((UserAuthWithHashParams) digestUser).getDigest() : null;
        Identifiable encryptionUser = organizationUserRepository.getOrganizationUser();
        String initializationVector = encryptionUser instanceof UserAuthWithEncryptionParams ? ((UserAuthWithEncryptionParams) encryptionUser).getInitializationVector() : null;

        // Combines identity, country, user agent, the token above and the organization
        // authentication fields with the IAB consent string, the TCF version and the additional
        // consent string.
        User user = new User(
                userRepository.getUserId(),
                userRepository.getIdKey(),
                countryHelper.getCountryCode(),
                userAgentRepository.getUserAgent(),
                token,
                organizationUserId,
                algorithm,
                secretId,
                salt,
                digest,
                expiration,
                initializationVector,
                consentRepository.getIabConsentString(),
                consentRepository.getTcfVersion(),
                consentRepository.getAdditionalConsentString()
        );

        // Identifies the sender by platform, API key, package name, SDK version and app config
        // value.
        Source source = new Source(
                contextHelper.getPlatformName(),
                configurationRepository.getApiKey(),
                contextHelper.getPackageName(),
                contextHelper.getSdkVersion(),
                configurationRepository.getAppConfigValue());

        UserRateInfo apiEvent;
        // Page views and the four UI-action events carry no parameters. Any enum constant not
        // listed here reaches default and throws.
        switch (eventType) {
            case PAGE_VIEW:
                apiEvent = new PageViewApiEvent(null, null, 0F, user, source,null, 39, null);
                break;
            case CONSENT_ASKED:
                // The cast is guarded, so a marker that is not the consent-asked parameter type is
                // dropped as null and the event is still built.
                apiEvent = new ConsentAskedApiEvent(
                        null,
                        null,
                        0F,
                        user,
                        source,
                        marker instanceof ConsentAskedApiEventParameters ? (ConsentAskedApiEventParameters) marker : null,
                        7,
                        null);
                break;
            case CONSENT_GIVEN:
                apiEvent = new ConsentGivenApiEvent(
                        null,
                        null,
                        0F,
                        user,
                        source,
                        marker instanceof ConsentGivenApiEventParameters  ? (ConsentGivenApiEventParameters) marker : null,
                        7, null);
                break;
            case UI_ACTION_SHOWN_PURPOSES:
                apiEvent = new UIActionShownPurposesApiEvent(null, null, 0F, user, source, null, 39, null);
                break;
            case UI_ACTION_SHOWN_VENDORS:
                apiEvent = new UIActionShownVendorsApiEvent(null, null, 0F, user, source, null, 39, null);
                break;
            case UI_ACTION_PURPOSE_CHANGED:
                apiEvent = new UIActionPurposeChangedApiEvent(null, null, 0F, user, source, null,  39, null);
                break;
            case UI_ACTION_VENDOR_CHANGED:
                apiEvent = new UIActionVendorChangedApiEvent(null, null, 0F, user, source, null, 39, null);
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        return apiEvent;
    }
}
