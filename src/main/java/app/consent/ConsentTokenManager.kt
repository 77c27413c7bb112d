/*
 * Keeps the current consent token for an Android app, loads it from SharedPreferences at
 * construction, and writes it back along with the TCF and additional-consent records built from
 * it. The constructor clears the CMP storage and tries to restore a stored token, falling back to
 * a fresh empty token when none is usable. Update methods turn purpose and vendor choices into a
 * token change, stamp and save it, then post a change event and optionally an API event. Status
 * queries combine the token with the vendor repository and treat configured custom purposes as
 * essential, always enabled. The consentToken is set in the init block, so every token-reading
 * member depends on that block having finished.
 */
package app.consent

import android.content.SharedPreferences
import io.didomi.sdk.ConsentStatus
import io.didomi.sdk.ConsentToken
import io.didomi.sdk.Log
import io.didomi.sdk.Purpose
import io.didomi.sdk.Vendor
import io.didomi.sdk.events.ConsentChangedEvent
import java.util.Date

/**
 * Owns one mutable token shared by all methods; only updateConsentAndNotify is synchronized, so
 * the other mutators rely on callers to serialize access.
 */
class ConsentTokenManager(
    private val preferences: SharedPreferences,
    private val vendorRepository: VendorRepository,
    private val configurationRepository: ConfigLoader,
    private val iabStorageRepository: ConsentStorage,
    private val languagesHelper: LanguagesHelper
) {
    /**
     * Runs during construction, before the init block, so the repository has already received
     * updatePurposes by the time the stored token is parsed.
     */
    private val customPurposes: Set<Purpose> =
        filterCustomPurposes(configurationRepository, vendorRepository)

    /**
     * The ids of customPurposes, computed once on first use; every essential-purpose check in this
     * class goes through this set.
     */
    private val essentialPurposeIds: Set<String> by lazy {
        customPurposes.map { it.id }.toSet()
    }

    /**
     * Created lazily on first save or read, so it is first built during the init block at the
     * earliest.
     */
    val googleConsentStorage: GoogleAdditionalConsent by lazy {
        GoogleAdditionalConsent(
            configurationRepository,
            vendorRepository
        )
    }

    /**
     * Assigned only in the init block and resetConsentToken; reading it before the init block
     * completes throws UninitializedPropertyAccessException.
     */
    lateinit var consentToken: ConsentToken
        private set

    /**
     * The key is CONSENT_TOKEN, with the CCPA suffix when CCPA applies, fixed at first use; tokens
     * for the two regulations therefore live under separate keys.
     */
    private val tokenKey: String by lazy {
        "${CONSENT_TOKEN}${if (RegulationKt.isCcpaApplicable(configurationRepository)) CCPA else ""}"
    }

    /**
     * Read from preferences on every access, so it reflects the last storeTcfConsent call, not the
     * in-memory token.
     */
    val iabConsentString: String?
        get() = iabStorageRepository.readConsentString(preferences)

    val additionalConsentString: String?
        get() = googleConsentStorage.loadConsent(preferences)

    /**
     * Returns null when TCF is disabled in the app configuration, otherwise the storage
     * repository's version.
     */
    val tcfVersion: Int?
        get() {
            return if (configurationRepository.appConfig.purposesConfig.vendors.tcfConfig.isEnabled()) {
                iabStorageRepository.version
            } else {
                null
            }
        }

    /**
     * Compares with >=, so for a limit of 365 days a token exactly 365 days old already counts as
     * outdated.
     */
    val isConsentOutdated: Boolean
        get() {
            val maxAgeDays = configurationRepository.appConfig.refreshConfig.getMaxAgeDays()
            val tokenDate = consentToken.updated

            return TimeFormatter.instance.daysSince(tokenDate) >= maxAgeDays
        }

    /**
     * Replaces the choices with an empty token dated now and persists it right away, so stored
     * state matches memory.
     */
    fun resetConsentToken() {
        consentToken = ConsentToken(TimeFormatter.instance.now())
        saveConsent()
    }

    /**
     * Persists the token, then the TCF record, then the additional-consent record; each step
     * catches and logs its own exception, so one failing write does not stop the later ones.
     */
    fun saveConsent() {
        // Stamps the current TCF version before serializing, so a later loadTokenFromPreferences
        // with the same version passes its version check.
        consentToken.tcfVersion = iabStorageRepository.version
        saveToken(consentToken, preferences)
        storeTcfConsent(
            preferences,
            consentToken,
            configurationRepository.vendorsConfig,
            vendorRepository.getPublisherRestrictions(),
            languagesHelper.getCurrentLanguage()
        )
        // Runs last because it receives this manager and reads the state written above.
        storeGoogleConsent()
    }

    /**
     * Writes only the TCF record, from a copy of the token, leaving the live token and its saved
     * JSON untouched.
     */
    fun commitTcfConsent() {
        // Nothing to store while the consent token holds no choice
        if (isConsentEmpty()) {
            return
        }
        // The copy marks every legitimate-interest purpose and vendor that is not explicitly
        // disabled as enabled; see copyWithPurposeAndVendorStatuses.
        val token = copyWithPurposeAndVendorStatuses(consentToken)

        storeTcfConsent(
            preferences,
            token,
            configurationRepository.vendorsConfig,
            vendorRepository.getPublisherRestrictions(),
            languagesHelper.getCurrentLanguage()
        )
    }

    /**
     * Essential purposes report ENABLE whatever the token holds; any other id is answered by the
     * token alone.
     */
    fun getPurposeStatus(purposeId: String): ConsentStatus {
        if (isEssentialPurpose(purposeId)) {
            return ConsentStatus.ENABLE
        }
        return consentToken.getPurposeStatus(purposeId)
    }

    /**
     * Throws when no token parses from the stored string, when its TCF version differs from
     * currentTcfVersion, or when isTokenOutdated holds; the init block turns any of these into a
     * reset.
     */
    @Throws(Exception::class)
    fun loadTokenFromPreferences(
        currentTcfVersion: Int,
        lastVisibilityDate: Date?,
        purposesAndVendorsGranularityDays: Long,
        purposesAndVendorsGranularitySeconds: Long
    ): ConsentToken {
        // May be null when nothing was saved under tokenKey; the parser then decides, and any
        // exception it raises becomes the generic load failure below.
        val consentIdString = preferences.getString(tokenKey, null)
        val token: ConsentToken = try {
            ConsentTokenParser.parse(consentIdString, vendorRepository)
        } catch (e: Exception) {
            throw Exception("Could not load the Didomi token from shared preferences")
        }

        if (token.tcfVersion != currentTcfVersion) {
            throw Exception("Invalid TCF version from token")
        }
        if (isTokenOutdated(
                token,
                lastVisibilityDate,
                purposesAndVendorsGranularityDays,
                purposesAndVendorsGranularitySeconds
            )
        ) {
            throw Exception("Consent from shared preferences is older than allowed by configuration")
        }
        return token
    }

    /**
     * Null input gives an empty set; otherwise every purpose whose id is essential is dropped, so
     * essential purposes are never written into the token.
     */
    fun withoutEssentialPurposes(currentPurposes: Set<Purpose>?): Set<Purpose> {
        return currentPurposes?.filter {
            !isEssentialPurpose(it.id)
        }?.toSet() ?: setOf()
    }

    /**
     * Changes only memory; nothing is persisted until the next saveConsent.
     */
    fun setLastSyncInfo(timestamp: Date?, userId: String?) {
        consentToken.lastSyncDate = timestamp
        consentToken.lastSyncedUserId = userId
    }

    /**
     * Returns true only when replaceAllConsents reports a change; only then are the date and
     * storage updated, so repeating the same choices writes nothing.
     */
    fun updateConsentState(
        enabledPurposesAfterUpdate: Set<Purpose>,
        disabledPurposesAfterUpdate: Set<Purpose>,
        enabledLegitimatePurposesAfterUpdate: Set<Purpose>,
        disabledLegitimatePurposesAfterUpdate: Set<Purpose>,
        enabledVendorsAfterUpdate: Set<Vendor>,
        disabledVendorsAfterUpdate: Set<Vendor>,
        enabledLegitimateVendorsAfterUpdate: Set<Vendor>,
        disabledLegitimateVendorsAfterUpdate: Set<Vendor>
    ): Boolean {
        // Purposes are stripped of essential ids, but vendor sets pass through unchanged.
        val consentChanged = consentToken.replaceAllConsents(
            withoutEssentialPurposes(enabledPurposesAfterUpdate),
            withoutEssentialPurposes(disabledPurposesAfterUpdate),
            withoutEssentialPurposes(enabledLegitimatePurposesAfterUpdate),
            withoutEssentialPurposes(disabledLegitimatePurposesAfterUpdate),
            enabledVendorsAfterUpdate,
            disabledVendorsAfterUpdate,
            enabledLegitimateVendorsAfterUpdate,
            disabledLegitimateVendorsAfterUpdate
        )

        if (consentChanged) {
            // Saving new date of the consent. This date will not change if the user taps twice
            // on the same button, but will change if he changes his choices afterwards
            consentToken.updated = TimeFormatter.instance.now()
            saveConsent()
        }

        return consentChanged
    }

    /**
     * Synchronized so that reading the previous state, updating and notifying happen as one step
     * for concurrent callers of this method.
     */
    @Synchronized
    fun updateConsentAndNotify(
        enabledPurposesAfterUpdate: Set<Purpose>,
        disabledPurposesAfterUpdate: Set<Purpose>,
        enabledLegitimatePurposesAfterUpdate: Set<Purpose>,
        disabledLegitimatePurposesAfterUpdate: Set<Purpose>,
        enabledVendorsAfterUpdate: Set<Vendor>,
        disabledVendorsAfterUpdate: Set<Vendor>,
        enabledLegitimateVendorsAfterUpdate: Set<Vendor>,
        disabledLegitimateVendorsAfterUpdate: Set<Vendor>,
        sendApiEvent: Boolean,
        eventSource: String?,
        apiEventsRepository: ApiEventsRepository,
        eventsRepository: EventsRepository
    ): Boolean {

        // The previous id sets are read before updateConsentState changes the token, so the API
        // event can report both the old and the new choices.
        val enabledPurposesBeforeUpdate: Set<String> = consentToken.enabledPurposeIds
        val disabledPurposesBeforeUpdate: Set<String> = consentToken.disabledPurposeIds
        val enabledLegitimatePurposesBeforeUpdate: Set<String> =
            consentToken.enabledLegitimatePurposeIds
        val disabledLegitimatePurposesBeforeUpdate: Set<String> =
            consentToken.disabledLegitimatePurposeIds
        val enabledVendorsBeforeUpdate: Set<String> = consentToken.enabledVendorIds
        val disabledVendorsBeforeUpdate: Set<String> = consentToken.disabledVendorIds
        val enabledLegitimateVendorsBeforeUpdate: Set<String> =
            consentToken.enabledLegitimateVendorIds
        val disabledLegitimateVendorsBeforeUpdate: Set<String> =
            consentToken.disabledLegitimateVendorIds

        val consentChanged = updateConsentState(
            enabledPurposesAfterUpdate,
            disabledPurposesAfterUpdate,
            enabledLegitimatePurposesAfterUpdate,
            disabledLegitimatePurposesAfterUpdate,
            enabledVendorsAfterUpdate,
            disabledVendorsAfterUpdate,
            enabledLegitimateVendorsAfterUpdate,
            disabledLegitimateVendorsAfterUpdate
        )

        // Nothing is posted when the choices did not change.
        if (consentChanged) {
            eventsRepository.post(
                ConsentChangedEvent()
            )
            // Recomputes the filtered purposes so the API event carries the same essential-free
            // sets that were stored.
            val updatedEnabledPurposes = withoutEssentialPurposes(enabledPurposesAfterUpdate)
            val updatedDisabledPurposes = withoutEssentialPurposes(disabledPurposesAfterUpdate)
            val updatedEnabledLegitimates =
                withoutEssentialPurposes(enabledLegitimatePurposesAfterUpdate)
            val updatedDisabledLegitimates =
                withoutEssentialPurposes(disabledLegitimatePurposesAfterUpdate)
            // An API event needs both the flag and a non-null source; the local
            // ConsentChangedEvent above is posted either way.
            if (sendApiEvent && eventSource != null) {
                apiEventsRepository.sendConsentGiven(
                    PurposeUtilsKt.purposeIds(updatedEnabledPurposes),
                    PurposeUtilsKt.purposeIds(updatedDisabledPurposes),
                    PurposeUtilsKt.purposeIds(updatedEnabledLegitimates),
                    PurposeUtilsKt.purposeIds(updatedDisabledLegitimates),
                    toIdSet(enabledVendorsAfterUpdate),
                    toIdSet(disabledVendorsAfterUpdate),
                    toIdSet(enabledLegitimateVendorsAfterUpdate),
                    toIdSet(disabledLegitimateVendorsAfterUpdate),
                    enabledPurposesBeforeUpdate,
                    disabledPurposesBeforeUpdate,
                    enabledLegitimatePurposesBeforeUpdate,
                    disabledLegitimatePurposesBeforeUpdate,
                    enabledVendorsBeforeUpdate,
                    disabledVendorsBeforeUpdate,
                    enabledLegitimateVendorsBeforeUpdate,
                    disabledLegitimateVendorsBeforeUpdate,
                    eventSource
                )
            }
        }
        return consentChanged
    }

    /**
     * Converts each id set of the parameters into repository objects, with null sets treated as
     * empty, then delegates to updateConsentAndNotify.
     */
    @Suppress("ComplexMethod")
    fun updateConsentFromParameters(
        parameters: UserStatusParameters,
        apiEventsRepository: ApiEventsRepository,
        eventsRepository: EventsRepository
    ): Boolean {
        // Essential ids only cause log messages here; they reach the update, where
        // withoutEssentialPurposes removes them.
        warnEssentialPurposes(
            parameters.enabledConsentPurposeIds,
            parameters.disabledConsentPurposeIds
        )

        // Which ids getPurposesByIds keeps or drops is decided by the repository, not here.
        val enabledPurposesAfterUpdate: Set<Purpose> =
            vendorRepository.getPurposesByIds(parameters.enabledConsentPurposeIds ?: (emptySet()))
        val disabledPurposesAfterUpdate: Set<Purpose> = vendorRepository.getPurposesByIds(
            parameters.disabledConsentPurposeIds ?: ((emptySet()))
        )
        val enabledLegitimatePurposesAfterUpdate: Set<Purpose> =
            vendorRepository.getPurposesByIds(
                parameters.enabledLIPurposeIds
                    ?: ((emptySet()))
            )
        val disabledLegitimatePurposesAfterUpdate: Set<Purpose> =
            vendorRepository.getPurposesByIds(
                parameters.disabledLIPurposeIds
                    ?: ((emptySet()))
            )
        val enabledVendorsAfterUpdate: Set<Vendor> = vendorRepository.getVendorsByIds(
            parameters.enabledConsentVendorIds
                ?: ((emptySet()))
        )
        val disabledVendorsAfterUpdate: Set<Vendor> = vendorRepository.getVendorsByIds(
            parameters.disabledConsentVendorIds
                ?: ((emptySet()))
        )
        val enabledLegitimateVendorsAfterUpdate: Set<Vendor> = vendorRepository.getVendorsByIds(
            parameters.enabledLIVendorIds
                ?: ((emptySet()))
        )
        val disabledLegitimateVendorsAfterUpdate: Set<Vendor> = vendorRepository.getVendorsByIds(
            parameters.disabledLIVendorIds
                ?: ((emptySet()))
        )
        return updateConsentAndNotify(
            enabledPurposesAfterUpdate,
            disabledPurposesAfterUpdate,
            enabledLegitimatePurposesAfterUpdate,
            disabledLegitimatePurposesAfterUpdate,
            enabledVendorsAfterUpdate,
            disabledVendorsAfterUpdate,
            enabledLegitimateVendorsAfterUpdate,
            disabledLegitimateVendorsAfterUpdate,
            parameters.isSendApiEvent,
            parameters.eventAction,
            apiEventsRepository,
            eventsRepository
        )
    }

    /**
     * Every purpose and vendor of each kind ends up entirely in either the enabled set or the
     * disabled set, depending on its flag.
     */
    fun updateAllConsent(
        enableConsentPurposes: Boolean,
        enableLegitimatePurposes: Boolean,
        enableConsentVendors: Boolean,
        enableLegitimateVendors: Boolean,
        eventSource: String?,
        apiEventsRepository: ApiEventsRepository,
        eventsRepository: EventsRepository
    ): Boolean {
        // Example: enableConsentPurposes true gives enabled = all consent purposes and disabled =
        // empty; false swaps the two.
        val enabledPurposesAfterUpdate =
            if (enableConsentPurposes) vendorRepository.getConsentPurposes() else setOf()
        val disabledPurposesAfterUpdate =
            if (enableConsentPurposes) setOf() else vendorRepository.getConsentPurposes()
        val enabledLegitimatePurposesAfterUpdate =
            if (enableLegitimatePurposes) vendorRepository.getLegitimatePurposes() else setOf()
        val disabledLegitimatePurposesAfterUpdate =
            if (enableLegitimatePurposes) setOf() else vendorRepository.getLegitimatePurposes()
        val enabledVendorsAfterUpdate =
            if (enableConsentVendors) vendorRepository.getConsentVendors() else setOf()
        val disabledVendorsAfterUpdate =
            if (enableConsentVendors) setOf() else vendorRepository.getConsentVendors()
        val enabledLegitimateVendorsAfterUpdate =
            if (enableLegitimateVendors) vendorRepository.getLegitimateVendors() else setOf()
        val disabledLegitimateVendorsAfterUpdate =
            if (enableLegitimateVendors) setOf() else vendorRepository.getLegitimateVendors()
        // Always asks for an API event, which is still skipped when eventSource is null.
        return updateConsentAndNotify(
            enabledPurposesAfterUpdate,
            disabledPurposesAfterUpdate,
            enabledLegitimatePurposesAfterUpdate,
            disabledLegitimatePurposesAfterUpdate,
            enabledVendorsAfterUpdate,
            disabledVendorsAfterUpdate,
            enabledLegitimateVendorsAfterUpdate,
            disabledLegitimateVendorsAfterUpdate,
            true,
            eventSource,
            apiEventsRepository,
            eventsRepository
        )
    }

    /**
     * Unknown vendor ids give UNKNOWN; vendors with only essential purposes give ENABLE before the
     * token is consulted.
     */
    fun getVendorStatusFromToken(vendorId: String): ConsentStatus {
        val vendor = vendorRepository.getVendor(vendorId) ?: return ConsentStatus.UNKNOWN
        if (vendor.hasOnlyEssentialPurposes()) {
            return ConsentStatus.ENABLE
        }
        return consentToken.getVendorStatus(vendorId)
    }

    /**
     * Returns false as soon as any enabled purpose or vendor has an UNKNOWN legitimate-interest
     * status, and true only when none does; empty sets give true.
     */
    fun hasUnknownLegIntConsent(enabledPurposes: Set<Purpose>, enabledVendors: Set<Vendor>): Boolean {

        // Uses getLegIntPurposeStatus, which yields UNKNOWN only for purposes missing from the
        // repository.
        if (enabledPurposes
                .any { getLegIntPurposeStatus(it.id) == ConsentStatus.UNKNOWN }
        ) {
            return false
        }

        if (enabledVendors
                .any {
                    consentToken.getLegitimateVendorConsentStatus(it) == ConsentStatus.UNKNOWN
                }
        ) {
            return false
        }
        return true
    }

    /**
     * Same shape for consent: false if any purpose or vendor has an UNKNOWN status, true
     * otherwise, with empty inputs giving true.
     */
    fun hasUnknownConsent(enabledPurposes: Set<Purpose>, enabledVendors: Set<Vendor>): Boolean {
        // Essential purposes never count here because getPurposeStatus reports them as ENABLE.
        if (enabledPurposes.any { getPurposeStatus(it.id) == ConsentStatus.UNKNOWN }) {
            return false
        }

        if (enabledVendors.any {
                consentToken.getVendorConsentStatus(it) == ConsentStatus.UNKNOWN
            }) {
            return false
        }

        return true
    }

    /**
     * Checks the vendor map, then the vendor lookup; either missing gives UNKNOWN before the token
     * is read.
     */
    fun getVendorConsentStatus(vendorId: String): ConsentStatus {
        if (!vendorRepository.getVendorMap().containsVendorKey(vendorId)) {
            return ConsentStatus.UNKNOWN
        }

        val vendor: Vendor = vendorRepository.getVendor(vendorId) ?: return ConsentStatus.UNKNOWN

        if (vendor.hasOnlyEssentialPurposes()) {
            return ConsentStatus.ENABLE
        }

        // Both the DISABLE check and the final return come from the token, so the result is its
        // vendor status unless the vendor has only essential purposes.
        if (consentToken.getVendorStatus(vendorId) == ConsentStatus.DISABLE) {
            return ConsentStatus.DISABLE
        }

        return consentToken.getVendorStatus(vendorId)
    }

    /**
     * Unlike getVendorConsentStatus, an explicit legitimate-interest DISABLE in the token wins
     * even for vendors with only essential purposes.
     */
    fun getVendorLegIntStatus(vendorId: String): ConsentStatus {
        val vendor: Vendor = vendorRepository.getVendor(vendorId) ?: return ConsentStatus.UNKNOWN

        if (consentToken.getLegitimateVendorStatus(vendorId) == ConsentStatus.DISABLE) {
            return ConsentStatus.DISABLE
        }

        // Checked only after the token's explicit DISABLE has been ruled out.
        if (vendor.hasOnlyEssentialPurposes()) {
            return ConsentStatus.ENABLE
        }

        // One disabled legitimate-interest purpose disables the vendor; missing or UNKNOWN purpose
        // states do not, since getLegIntPurposeStatus maps them to ENABLE or UNKNOWN, never
        // DISABLE.
        val legIntPurposes = vendor.legIntPurposeIds
        if (legIntPurposes.any { getLegIntPurposeStatus(it) == ConsentStatus.DISABLE }) {
            return ConsentStatus.DISABLE
        }
        return ConsentStatus.ENABLE
    }

    /**
     * A strict check: anything other than a token ENABLE for the vendor and for every one of its
     * purposes gives DISABLE, so UNKNOWN counts as DISABLE.
     */
    fun getVendorStatusWithPurposes(vendorId: String): ConsentStatus {
        val vendor: Vendor = vendorRepository.getVendor(vendorId) ?: return ConsentStatus.UNKNOWN

        if (vendor.hasOnlyEssentialPurposes()) {
            return ConsentStatus.ENABLE
        }

        if (consentToken.getVendorStatus(vendorId) != ConsentStatus.ENABLE) {
            return ConsentStatus.DISABLE
        }

        val purposes = vendor.purposeIds
        // Essential purposes pass because getPurposeStatus reports them as ENABLE.
        if (purposes.any { getPurposeStatus(it) != ConsentStatus.ENABLE }) {
            return ConsentStatus.DISABLE
        }
        return ConsentStatus.ENABLE
    }

    /**
     * Purposes missing from the repository give UNKNOWN; otherwise only an explicit DISABLE in the
     * token disables, so an unset purpose is reported as ENABLE.
     */
    fun getLegIntPurposeStatus(purposeId: String): ConsentStatus {
        if (vendorRepository.getPurpose(purposeId) == null) {
            return ConsentStatus.UNKNOWN
        }
        return if (isEssentialPurpose(purposeId)) {
            ConsentStatus.ENABLE
        } else if (consentToken.getLegitimatePurposeStatus(purposeId) == ConsentStatus.DISABLE) {
            ConsentStatus.DISABLE
        } else {
            ConsentStatus.ENABLE
        }
    }

    /**
     * Essential purposes are always treated as enabled
     */
    fun isEssentialPurpose(purposeID: String): Boolean {
        // Membership in the cached id set built from customPurposes.
        return essentialPurposeIds.contains(purposeID)
    }

    fun getEssentialPurposesId(): Set<String> {
        return essentialPurposeIds
    }

    /**
     * Delegates to the token; commitTcfConsent uses it to skip writes when nothing has been
     * chosen.
     */
    fun isConsentEmpty(): Boolean {
        return consentToken.isEmpty()
    }

    /**
     * Outdated when the token predates the visibility date, is older than the day limit, or, with
     * a positive seconds limit, is older than that limit while holding only disabled choices.
     */
    private fun isTokenOutdated(
        consentToken: ConsentToken,
        sourceVisibilityDate: Date?,
        purposesAndVendorsGranularityDays: Long,
        purposesAndVendorsGranularitySeconds: Long
    ): Boolean {
        // A null visibility date skips this test.
        if (sourceVisibilityDate != null && consentToken.updated.before(sourceVisibilityDate)) {
            return true
        }
        // Age of the token in seconds
        val tokenAgeSeconds = (TimeFormatter.instance.nowMillis() - consentToken.updated.time) / 1000
        // Strictly greater, so a token exactly as many days old as the limit still passes this
        // test.
        if (TimeFormatter.instance.daysSince(consentToken.updated) > purposesAndVendorsGranularityDays) {
            return true
        }
        // A seconds limit of zero or less turns the last test off; example: limit 3600, token 7200
        // seconds old with only disabled choices gives true, while the same token with any enabled
        // choice gives false.
        return 1L <= purposesAndVendorsGranularitySeconds &&
            purposesAndVendorsGranularitySeconds < tokenAgeSeconds &&
            consentToken.hasOnlyDisabledChoices()
    }

    /**
     * Stores the Google additional consent information
     */
    private fun storeGoogleConsent() {
        // Errors are logged and swallowed so that saveConsent still completes.
        try {
            googleConsentStorage.saveConsent(preferences, this)
        } catch (e: Exception) {
            Log.e("Unable to store Google additional consent information to device", e)
        }
    }

    /**
     * Save the consent token to shared preferences
     */
    private fun saveToken(consentToken: ConsentToken, sharedPreferences: SharedPreferences) {
        try {
            // The token is stored as its JSON text under tokenKey, the same key and format
            // loadTokenFromPreferences parses.
            val consentIdString = consentToken.json.toString()

            // Save the new consent to device
            sharedPreferences.edit().putString(tokenKey, consentIdString).apply()
        } catch (e: Exception) {
            Log.e("Unable to save the Didomi token to shared preferences", e)
        }
    }

    /**
     * Passes the policy and list versions from the vendor data together with the app configuration
     * and language; failures are logged, not thrown.
     */
    private fun storeTcfConsent(
        sharedPreferences: SharedPreferences,
        consentToken: ConsentToken,
        vendorsConfig: TcfVendorData,
        publisherRestrictions: List<PublisherRestriction>,
        selectedLanguage: String
    ) {
        try {
            iabStorageRepository.saveConsent(
                sharedPreferences,
                vendorsConfig.getTcfPolicyVersion(),
                vendorsConfig.getVersion(),
                consentToken,
                configurationRepository.appConfig,
                vendorsConfig,
                publisherRestrictions,
                selectedLanguage
            )
        } catch (e: Exception) {
            Log.e("Unable to store TCF consent information to device", e)
        }
    }

    /**
     * Declared after every property, so customPurposes is already computed when this block runs.
     */
    init {
        // The CMP keys, and whether GDPR applies under the configured regulation
        iabStorageRepository.clear(preferences)
        // Previous CMP values are cleared before the opted-in flag is set, and it is set to true
        // only when the configured regulation is GDPR.
        iabStorageRepository.setOptedIn(preferences, RegulationKt.getRegulation(configurationRepository) == ConsentRegulation.GDPR)
        try {
            val appConfig = configurationRepository.appConfig
            // The visibility date comes from the configuration's lastUpdate, so a configuration
            // updated after the token was saved invalidates the token.
            this.consentToken = loadTokenFromPreferences(
                iabStorageRepository.version,
                TimeFormatter.instance.parseIsoDate(appConfig.lastUpdate),
                appConfig.purposesConfig.daysFromGranularity(),
                appConfig.purposesConfig.secondsFromGranularity()
            )

            // A restored token is written to TCF storage only if the one-time flag has not been
            // set yet.
            storeIabConsentOnce(true)

        } catch (e: Exception) {

            // Any load failure resets to an empty token, which saveConsent already writes to TCF
            // storage; the call below then only sets the one-time flag.
            resetConsentToken()
            storeIabConsentOnce(false)
        }
    }

    /**
     * Example: legitimate purposes {a, b, c} with {b} explicitly disabled give enabled legitimate
     * purposes {a, c} in the copy; vendors follow the same rule.
     */
    private fun copyWithPurposeAndVendorStatuses(consentToken: ConsentToken): ConsentToken {
        val disabledUnsetLegitimatePurposes = vendorRepository
            .getLegitimatePurposes()
            .minus(consentToken.disabledLegitimatePurposes.values)

        val disabledUnsetLegitimateVendors = vendorRepository
            .getLegitimateVendors()
            .minus(consentToken.disabledLegitimateVendors.values)

        // Only the copy is changed; the caller's token keeps its original legitimate-interest
        // sets.
        return consentToken.copyToken().apply {
            replaceAllConsents(
                consentToken.enabledPurposes.values.toSet(),
                consentToken.disabledPurposes.values.toSet(),
                disabledUnsetLegitimatePurposes,
                consentToken.disabledLegitimatePurposes.values.toSet(),
                consentToken.enabledVendors.values.toSet(),
                consentToken.disabledVendors.values.toSet(),
                disabledUnsetLegitimateVendors,
                consentToken.disabledLegitimateVendors.values.toSet()
            )
        }
    }

    /**
     * Keeps repository purposes whose id appears both in getCustomPurposeIds and in the configured
     * customPurposes list, and hands them to the repository.
     */
    private fun filterCustomPurposes(
        configLoader: ConfigLoader,
        vendorRepository: VendorRepository
    ): Set<Purpose> {
        val purposeIds = ConsentExtensionsKt.getCustomPurposeIds(configLoader.appConfig.purposesConfig).toSet()

        // With no custom ids the repository is left untouched and no purpose is essential.
        if (purposeIds.isEmpty()) {
            return emptySet()
        }

        val customPurposeIds = configLoader.appConfig.purposesConfig.customPurposes.map { it.id }

        // Example: getCustomPurposeIds {x, y} and customPurposes ids [y, z] keep only the
        // repository purpose with id y.
        val customPurposes = vendorRepository.getAllPurposes()
            .filter { purposeIds.contains(it.id) && customPurposeIds.contains(it.id) }
            .toSet()

        vendorRepository.updatePurposes(customPurposes)

        return customPurposes
    }

    /**
     * Acts only while CCPA does not apply and the preferences flag is unset; after the first such
     * run the flag is true and later calls do nothing.
     */
    private fun storeIabConsentOnce(storeConsent: Boolean) {
        // Stores the TCF consent only once, and never when CCPA applies
        if (!RegulationKt.isCcpaApplicable(configurationRepository) && !preferences.getBoolean(
                IABTCF_TIMESTAMP_GRANULARITY, false
            )
        ) {
            if (storeConsent) {
                storeTcfConsent(
                    preferences,
                    consentToken,
                    configurationRepository.vendorsConfig,
                    vendorRepository.getPublisherRestrictions(),
                    languagesHelper.getCurrentLanguage()
                )
            }
            // The flag is set whether or not anything was stored.
            preferences.edit().putBoolean(IABTCF_TIMESTAMP_GRANULARITY, true).apply()
        }
    }

    /**
     * Lookups may return null for ids the repository lacks; getEnabledPurposes removes those
     * nulls.
     */
    private fun getEssentialPurposes(): Set<Purpose?> {
        return getEssentialPurposesId().map { vendorRepository.getPurpose(it) }.toSet()
    }

    /**
     * Returns the union of the token's enabled purpose ids and the essential ids, so duplicates
     * collapse.
     */
    fun getAllEssentialPurposesIds(): Set<String> {
        return consentToken.enabledPurposeIds + getEssentialPurposesId()
    }

    /**
     * The union is taken before null removal, so an essential id missing from the repository is
     * simply dropped.
     */
    fun getEnabledPurposes(): Set<Purpose> {
        return consentToken.enabledPurposes.values.union(
            getEssentialPurposes()
        ).filterNotNull().toSet()
    }

    /**
     * Logs one error per essential id found in either input; an id in both sets is logged once
     * because the sets are merged first.
     */
    private fun warnEssentialPurposes(
        enabledConsentPurposeIds: Set<String>?,
        disabledConsentPurposeIds: Set<String>?
    ) {
        val enabledEssentialPurposeIds = HashSet<String>()
        val disabledEssentialPurposeIds = HashSet<String>()

        enabledConsentPurposeIds?.forEach { if (isEssentialPurpose(it)) enabledEssentialPurposeIds.add(it) }
        disabledConsentPurposeIds?.forEach { if (isEssentialPurpose(it)) disabledEssentialPurposeIds.add(it) }

        val essentialPurposeIds = HashSet<String>()
        essentialPurposeIds.addAll(enabledEssentialPurposeIds)
        essentialPurposeIds.addAll(disabledEssentialPurposeIds)

        essentialPurposeIds.forEach { Log.e("Cannot set consent status for essential purpose $it") }
    }

    /**
     * Preference keys and the key suffix used by this manager.
     */
    companion object {
        private const val CONSENT_TOKEN = "Didomi_Token"
        private const val IABTCF_TIMESTAMP_GRANULARITY =
            "Didomi_IAB_Timestamp_granularity_days"
        private const val CCPA = "_CCPA"
    }
}
