/*
 * Builds, before each test, one consent object graph through the program's own factories: context
 * and default preferences, init parameters, URLs, a configuration loaded from local files,
 * languages, the vendor repository, the token manager, API events and the logo provider. The HTTP
 * helper's postCall is overridden to report success at once with an empty JSON object, so nothing
 * reaches the network. Coroutine work is given Dispatchers.Unconfined, so it starts on the calling
 * thread. Subclasses read the protected fields in their tests. The choices provider is fetched
 * from a companion getInstance rather than built here, so start ends by clearing all eight of its
 * sets.
 */
package app.consent;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import org.json.JSONObject;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import io.didomi.sdk.DidomiInitializeParameters;
import kotlinx.coroutines.Dispatchers;

/**
 * The consent pieces that the screens' models take, built by the program's own factories from the
 * shipped configuration (sends always succeed), with no choice recorded yet.
 */
public abstract class ConsentPieces {
    protected Context context;
    protected SharedPreferences preferences;
    protected DidomiConfigUrls urls;
    protected ConfigLoader config;
    protected LanguagesHelper languages;
    protected VendorRepository vendors;
    protected ConsentTokenManager tokens;
    protected ApiEventsRepository apiEvents;
    protected LogoProvider logo;
    /**
     * Obtained from the companion's getInstance, not constructed per test, so its sets may carry
     * entries over from an earlier test; the clears at the end of start give each test an empty
     * set of choices.
     */
    protected final UserChoicesInfoProvider choices = UserChoicesInfoProvider.Companion.getInstance();

    @Before
    public void start() {
        context = RuntimeEnvironment.getApplication();
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
        // One parameters object feeds the URLs, the configuration and the languages helper, so all
        // of them see the same key.
        DidomiInitializeParameters parameters =
                new DidomiInitializeParameters("local-key", null, null, null, true, null, null, null, false);
        ServiceFactory services = new ServiceFactory();
        LocalPropertiesRepository properties = new LocalPropertiesRepository();
        urls = services.createContextHelper(context, parameters, properties);
        // Anonymous subclass: postCall calls onSendSucceeded synchronously before returning, so
        // any API event sent during a test finishes inside the sending call.
        HttpRequestHelper http = new HttpRequestHelper(new UserAgentHolder()) {
            @Override
            public void postCall(String url, String body, JsonEventListener listener) {
                listener.onSendSucceeded(new JSONObject());
            }
        };
        ConnectivityHelper connectivity = services.createConnectivityHelper(context);
        // The Unconfined dispatcher lets the remote-files helper start its coroutine work on this
        // thread instead of a background pool.
        RemoteFilesHelper files = services.createRemoteFilesHelper(context, connectivity, http, Dispatchers.getUnconfined());
        config = new ConfigurationModule().createConfiguration(context, urls, properties, parameters, files);
        languages = LanguagesHelper_Factory.newInstance(config, services.createPlatformHelper(context), parameters);
        ConsentModuleFactory module = new ConsentModuleFactory();
        // Order matters here: the vendor repository is built over a consent view model made from
        // files, URLs, languages and config, and the token manager on the next line needs that
        // vendor repository.
        vendors = module.createPurposesViewModel(config, languages, module.createConsentViewModel(context, files, urls, languages, config));
        // The storage strategy is picked by the module from the configuration, so the token
        // manager saves in whatever format the shipped configuration selects.
        tokens = new ConsentRepositoryFactory().createConsentRepository(preferences, vendors, config, module.createStrategy(config), languages);
        ApiEventBuilder builder = new ApiEventBuilder(config, tokens, new ConsentDataSource(), new UserAgentHolder(),
                new UserIdStore(preferences), urls, new CountryCodeProvider(config, connectivity, http));
        apiEvents = new ApiEventsRepository(builder, connectivity, urls, http, new RequiredIds(), "popup", Dispatchers.getUnconfined());
        logo = new LogoProvider(config, urls, new UrlBitmapFetcher(Dispatchers.getUnconfined()), Dispatchers.getUnconfined());
        // Empty every enabled and disabled set for purposes, legitimate-interest purposes, vendors
        // and legitimate-interest vendors, so list states start from no recorded choice.
        choices.getEnabledPurposes().clear();
        choices.getDisabledPurposes().clear();
        choices.getEnabledLegIntPurposes().clear();
        choices.getDisabledLegIntPurposes().clear();
        choices.getAgreedVendors().clear();
        choices.getDisagreedVendors().clear();
        choices.getAgreedLegIntVendors().clear();
        choices.getDisagreedLegIntVendors().clear();
    }
}
