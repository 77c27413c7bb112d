/*
 * Derives the endpoints and identifiers that the consent SDK setup needs. The constructor stores
 * the context and properties repository, reads or creates a persistent fallback id, and sets up a
 * lazy platform lookup from the device UI mode. The TV check at the end of the constructor
 * evaluates that lookup right away. buildConfigUrl combines the SDK base URL, platform name,
 * package or notice target, and stored config version, country, region and regulation. The
 * purposes and vendor-list URLs hang off the same base.
 */
package app.consent;

import android.app.UiModeManager;
import android.content.Context;
import android.content.SharedPreferences;

import io.didomi.sdk.DidomiInitializeParameters;

import java.util.UUID;

import androidx.preference.PreferenceManager;

import kotlin.jvm.functions.Function0;

public class DidomiConfigUrls {
    private final Context context;
    private final LocalPropertiesRepository localPropertiesRepository;
    private final kotlin.Lazy platformInfo;
    private final SharedPreferences sharedPreferences;
    private final String fallbackId;
    private final String apiBaseUrl;
    private final String packageName;
    private final String sdkUrl;
    private final String sdkVersion;

    public DidomiConfigUrls(Context context, DidomiInitializeParameters didomiInitializeParameters,
            LocalPropertiesRepository localPropertiesRepository) {
        // Any failure, including the TV check below, is caught and rethrown unchanged through
        // sneakyThrow. The checked Exception therefore escapes without a throws clause.
        try {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(didomiInitializeParameters, "parameters");
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(localPropertiesRepository, "localPropertiesRepository");
            this.context = context;
            this.localPropertiesRepository = localPropertiesRepository;
            // Resolves the platform lazily, detecting TV devices through the UI mode
            final class PlatformInfoInitializer extends kotlin.jvm.internal.Lambda<NamedEntry> implements Function0<NamedEntry> {
                PlatformInfoInitializer() {
                    super(0);
                }

                @Override
                public final NamedEntry invoke() {
                    // Runs on the first access of platformInfo. A missing UiModeManager counts as
                    // not TV, and mode type 4 is Configuration.UI_MODE_TYPE_TELEVISION.
                    UiModeManager uiModeManager = (UiModeManager) getContext(DidomiConfigUrls.this)
                            .getSystemService("uimode");
                    return new TcfProviderFactory(uiModeManager != null && uiModeManager.getCurrentModeType() == 4)
                            .create();
                }
            }
            this.platformInfo = kotlin.LazyKt.lazy(new PlatformInfoInitializer());
            this.sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(this.sharedPreferences, "sharedPreferences");
            // The first construction on a device writes a random UUID, which later instances read
            // back.
            this.fallbackId = getOrCreateFallbackId(this.sharedPreferences);
            this.apiBaseUrl = "https://mobile-1710.api.privacy-center.org/";
            String contextPackageName = context.getPackageName();
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(contextPackageName, "context.packageName");
            this.packageName = contextPackageName;
            this.sdkUrl = "https://sdk.privacy-center.org/";
            this.sdkVersion = "1.71.0";
            // Calling isTvDevice here forces the lazy platform lookup during construction.
            if (isTvDevice() && !didomiInitializeParameters.androidTvEnabled) {
                throw new Exception("TV device detected, but androidTvEnabled parameter is false");
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    private String getOrCreateFallbackId(SharedPreferences sharedPreferences) {
        String string = sharedPreferences.getString("Didomi_Fallback_Id", null);
        if (string == null) {
            string = UUID.randomUUID().toString();
            // apply updates the in-memory preferences at once and writes to disk in the
            // background, so later reads in this process see the id immediately.
            sharedPreferences.edit().putString("Didomi_Fallback_Id", string).apply();
        }
        return string;
    }

    public String buildConfigUrl(String apiKey, String target) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(apiKey, "apiKey");
        // The platform parameter uses the platform entry's name, whereas getPlatformName returns
        // its id. The version parameter is a literal, so changing sdkVersion alone leaves this URL
        // unchanged.
        StringBuilder urlBuilder = new StringBuilder(getSdkUrl() + apiKey + "/didomi_config.json?platform="
                + getPlatformInfo().getName() + "&os=android&version=1.71.0&");
        // Without a notice target, the app's package name is used as target
        urlBuilder.append(target == null || kotlin.text.StringsKt.isBlank(target) ? "target=" + getPackageName()
                : "target_type=notice&target=" + target);
        StringBuilder append = new StringBuilder().append("&config_version=");
        String configVersion = this.localPropertiesRepository.getConfigVersion();
        // Without a stored config version, 1.0.0 is sent. For example, apiKey k with a blank
        // target and no stored country, region or regulation yields base +
        // k/didomi_config.json?platform=<name>&os=android&version=<literal>&target=<package>&config_version=1.0.0.
        if (configVersion == null) {
            configVersion = "1.0.0";
        }
        urlBuilder.append(append.append(configVersion).toString());
        // Country, region and regulation are each added only when the repository returns a
        // non-null value, in that order.
        String country = this.localPropertiesRepository.getCountry();
        if (country != null) {
            urlBuilder.append("&country=" + country);
        }
        String region = this.localPropertiesRepository.getRegion();
        if (region != null) {
            urlBuilder.append("&region=" + region);
        }
        String regulation = this.localPropertiesRepository.getRegulation();
        if (regulation != null) {
            urlBuilder.append("&regulation=" + regulation);
        }
        String url = urlBuilder.toString();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(url, "StringBuilder(\"$sdkUrl$a\u2026\n            }.toString()");
        return url;
    }

    public static final Context getContext(DidomiConfigUrls configUrls) {
        return configUrls.context;
    }

    /** The setting consent.api_base_url (a system property) points it elsewhere, such as this machine. */
    public String getApiBaseUrl() {
        return System.getProperty("consent.api_base_url", this.apiBaseUrl);
    }

    public String buildPurposesUrl(String languageCode) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(languageCode, "languageCode");
        return getSdkUrl() + "tcf/v2/purposes-" + languageCode + ".json";
    }

    public int getDrawableId(String name) {
        // A null name is looked up as the empty string. getIdentifier returns 0 when no drawable
        // with that name exists in this package.
        return context.getResources().getIdentifier(name == null ? "" : name, "drawable", context.getPackageName());
    }

    public String getVendorListUrl() {
        return getSdkUrl() + "tcf/v2/vendor-list.json";
    }

    public String getPackageName() {
        return this.packageName;
    }

    protected NamedEntry getPlatformInfo() {
        return (NamedEntry) this.platformInfo.getValue();
    }

    public String getPlatformName() {
        return getPlatformInfo().getId();
    }

    /** The setting consent.sdk_url (a system property) points it elsewhere, such as this machine. */
    public String getSdkUrl() {
        return System.getProperty("consent.sdk_url", this.sdkUrl);
    }

    public String getSdkVersion() {
        return this.sdkVersion;
    }

    public final boolean isTvDevice() {
        // Compares the platform id, not its name, against the TV id. The first call evaluates the
        // lazy platform if it has not run yet.
        return kotlin.jvm.internal.Intrinsics.areEqual(getPlatformInfo().getId(), "sdk-ctv");
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so no ClassCastException occurs. The method never returns, and
        // its RuntimeException type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
