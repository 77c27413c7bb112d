package app.consent

import android.content.Context
import com.google.gson.Gson
import io.didomi.sdk.DidomiInitializeParameters
import io.didomi.sdk.Log
import io.didomi.sdk.Vendor
import io.didomi.sdk.models.DeviceStorageDisclosures

/**
 * Loads all SDK configuration: the master config asset, the app config (remote or local),
 * and the IAB vendor data.
 */
class ConfigLoader(
    private val remoteFilesHelper: RemoteFilesHelper,
    private val contextHelper: DidomiConfigUrls,
    localPropertiesRepository: LocalPropertiesRepository,
    parameters: DidomiInitializeParameters
) {

    /** Whether the default remote config is used (not a custom URL or local file). */
    private var usesDefaultRemoteConfig = false

    private var masterConfig: SdkConfiguration? = null

    private var loadedVendorsConfig: TcfVendorData? = null

    private var appConfiguration: AppConfiguration? = null

    val apiKey: String
    private var localConfigPath: String?
    private var remoteConfigUrl: String?
    private var disableRemoteConfig: Boolean?
    private val providerId: String?
    private val noticeId: String?
    private val cacheFileName: String
    /**
     * These getters throw until load() has set the matching field.
     */
    val appConfigValue: String
        get() = appConfig.settings.configId
    val vendorsConfig: TcfVendorData
        get() = loadedVendorsConfig ?: throw IllegalStateException("Configuration was not loaded")
    val trackingConfig: SdkConfiguration
        get() = masterConfig ?: throw IllegalStateException("Configuration was not loaded")
    val appConfig: AppConfiguration
        get() = appConfiguration ?: throw IllegalStateException("Configuration was not loaded")
    private val gson = Gson()

    init {
        apiKey = parameters.apiKey
        // On TV devices the local path, custom URL and disable flag are ignored and only logged,
        // so the default remote config is always used there.
        if (contextHelper.isTvDevice()) {
            // On TV devices only the remote console configuration is used
            if (parameters.localConfigurationPath != null || parameters.remoteConfigurationUrl != null
                    || parameters.disableDidomiRemoteConfig) {
                Log.w("TV device detected: Only remote console configuration is allowed")
            }
            localConfigPath = null
            remoteConfigUrl = null
            disableRemoteConfig = false
        } else {
            localConfigPath = parameters.localConfigurationPath ?: "didomi_config.json"
            remoteConfigUrl = parameters.remoteConfigurationUrl
            disableRemoteConfig = parameters.disableDidomiRemoteConfig
        }
        providerId = parameters.providerId
        // TV devices take their notice from tvNoticeId, which also changes the cache key built
        // below.
        noticeId = if (contextHelper.isTvDevice()) parameters.tvNoticeId else parameters.noticeId
        // listOfNotNull drops a null noticeId and a null SDK field, and a missing sdkVersion
        // becomes "1.0.0". Each apiKey, notice and SDK build therefore gets its own cache file.
        // For example, apiKey "k" with notice "n" and version "2.1" gives "k_n_2.1_" followed by
        // the name, platform and flavor.
        val cacheKey = listOfNotNull(
                apiKey,
                noticeId,
                localPropertiesRepository.sdkVersion ?: "1.0.0",
                localPropertiesRepository.sdkName,
                localPropertiesRepository.sdkPlatform,
                localPropertiesRepository.sdkFlavor
        ).joinToString("_")
        cacheFileName = String.format("didomi_config_cache_%s.json", cacheKey)
    }

    /**
     * Returns the master config, reading it from the assets if it was not loaded yet.
     */
    private fun getOrLoadMasterConfig(context: Context): SdkConfiguration {
        // The value read here is not stored; load() assigns it.
        masterConfig?.let { return it }

        // Load the master config file
        return readMasterConfig(context)
    }
    /**
     * Reads the master config from the app assets.
     *
     * @param context An application context
     */
    private fun readMasterConfig(context: Context): SdkConfiguration {
        // Load the master config file
        val configFileContents = ContextUtilsKt.readAssetText(context, MASTER_CONFIG_PATH)
        return gson.fromJson(configFileContents, SdkConfigurationTcfV2::class.java)
    }

    private fun loadAppConfig(): AppConfiguration {
        // An already loaded config is reused, but the remote flag is applied again using the
        // current value of usesDefaultRemoteConfig.
        this.appConfiguration?.let {
            applyRemoteFlag(it)
            return it
        }

        // Reset before choosing a source, so the flag is true only when the default console URL
        // branch is taken.
        usesDefaultRemoteConfig = false

        val appConfigFile: RemoteFile
        // The source is chosen in this order: an explicit URL, then the default console URL unless
        // remote config is disabled, then the local asset only.
        if (remoteConfigUrl != null) {
            appConfigFile = RemoteFile(
                    remoteConfigUrl,
                    true,
                    cacheFileName,
                    CACHE_EXPIRATION_DEFAULT,
                    localConfigPath, true, 0L, false
            )
        } else if (this.disableRemoteConfig == false) {
            usesDefaultRemoteConfig = true
            val url = contextHelper.buildConfigUrl(apiKey, this.noticeId)

            appConfigFile = RemoteFile(
                    url,
                    true,
                    cacheFileName,
                    CACHE_EXPIRATION_DEFAULT,
                    this.localConfigPath, true, 0L, false
            )
        } else {
            appConfigFile = RemoteFile(
                    null,
                    false,
                    cacheFileName,
                    CACHE_EXPIRATION_DEFAULT,
                    this.localConfigPath, true, 0L, false
            )
        }

        val jsonStr = remoteFilesHelper.fetch(appConfigFile)

        val appConfig = gson.fromJson(jsonStr, AppConfiguration::class.java)
        applyRemoteFlag(appConfig)
        return appConfig

    }

    /**
     * Loads the vendors config from IAB or from cache if applicable
     * @throws Exception an exception if vendors config could not be read
     */
    @Throws(Exception::class)
    private fun loadVendorsConfig(): TcfVendorData {
        // normalizeVendors runs against trackingConfig on every call, including when the vendor
        // data is already loaded. load() must set masterConfig before this runs, or the getter
        // throws.
        val jsonStr = loadedVendorsConfig ?: parseVendorsConfig(downloadIabVendors())
        IabVendorListKt.initializeVendors(jsonStr, trackingConfig)
        return jsonStr
    }

    /**
     * Downloads and caches the IAB vendor data.
     * @return the raw JSON string of the vendor data
     * @throws Exception if the data could not be downloaded
     */
    @Throws(Exception::class)
    private fun downloadIabVendors(): String {
        val useDefaultVendorsConfig = appConfig.settings.iab.remote.useDefault
        // For example, 5 seconds in the config becomes 5000 ms. A value of 0 together with
        // useDefault makes the fetch prefer the local asset.
        val httpTimeout = appConfig.settings.iab.remote.timeoutSeconds * 1000 // Timeout is in seconds in the config file, and we need to convert to milliseconds
        val vendorsFile = RemoteFile(
                contextHelper.vendorListUrl,
                true,
                IAB_CACHE_FILE_NAME,
                CACHE_EXPIRATION_TCF,
                if (useDefaultVendorsConfig) null else LOCAL_VENDORS_PATH_TCFV2,
                false,
                httpTimeout.toLong(),
                (httpTimeout == 0 && useDefaultVendorsConfig)
        )
        val jsonStr = remoteFilesHelper.fetch(vendorsFile)
        // A null result becomes an exception, which load() wraps.
        if (jsonStr != null) {
            return jsonStr
        } else {
            Log.e("Unable to download the IAB vendors list")
            throw Exception("Unable to download the IAB vendors list")
        }
    }

    /**
     * Loads all configuration components: app config, master config, and vendors config.
     * @param context An application context
     * @throws Exception if any configuration could not be loaded
     */
    fun load(context: Context) {
        // The order is required: vendor loading reads appConfig and trackingConfig. If a later
        // step fails, the fields set by earlier steps keep their values, and a later call reuses
        // them.
        try {
            this.appConfiguration = loadAppConfig()
            this.masterConfig = getOrLoadMasterConfig(context)
            this.loadedVendorsConfig = loadVendorsConfig()
        } catch (e: Exception) {
            Log.e("Unable to load the configuration for the Didomi SDK", e)
            throw Exception("Unable to load the configuration for the Didomi SDK", e)
        }
    }

    /**
     * Without a URL the vendor is left untouched. Otherwise the disclosures are fetched with no
     * cache file name, zero expiration and no fallback asset.
     */
    fun loadDeviceStorageDisclosures(vendor: Vendor) {
        val deviceStorageDisclosureUrl = vendor.deviceStorageDisclosureUrl
        if (deviceStorageDisclosureUrl == null) return

        val remoteFile = RemoteFile(
                deviceStorageDisclosureUrl,
                true,
                null,
                0,
                null, true, 0L, false
        )

        val jsonStr = remoteFilesHelper.fetch(remoteFile)
        val disclosures = try {
            gson.fromJson<DeviceStorageDisclosures>(
                    jsonStr,
                    DeviceStorageDisclosures::class.java
            )
        } catch (e: Exception) {
            // A parse failure is logged, not thrown. Like invalid disclosures, it sets the
            // vendor's disclosures to null.
            null.also { Log.e("Error while loading vendor device storage disclosures : $e") }
        }
        vendor.deviceStorageDisclosures = disclosures?.takeIf { it.isValid }
    }

    private fun parseVendorsConfig(jsonStr: String): TcfVendorData {
        return gson.fromJson(jsonStr, ConfigurationTcfV2::class.java)
    }
    private fun applyRemoteFlag(appConfig: AppConfiguration) {
        appConfig.settings.iab.remote.applyDefault(usesDefaultRemoteConfig)
    }

    companion object {
        private const val MASTER_CONFIG_PATH = "didomi_master_config.json"
        /**
         * 3600 seconds is one hour, and 604800 seconds is seven days.
         */
        private const val CACHE_EXPIRATION_DEFAULT = 3600
        private const val CACHE_EXPIRATION_TCF = 604800
        private const val IAB_CACHE_FILE_NAME = "didomi_iab_config_v2"
        private const val LOCAL_VENDORS_PATH_TCFV2 = "didomi_iab_config_v2.json"
    }
}
