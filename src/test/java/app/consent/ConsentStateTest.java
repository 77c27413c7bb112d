/*
 * Tests consent state on a graph built like ConsentPieces, but locally, so the HTTP helper can log
 * every posted body and one events repository can be shared with the tests. tokens() returns a new
 * token manager on each call over the same preferences and storage, so a second call behaves like
 * the next app start and reads what the first one saved. apiEvents(tokens) builds an API-events
 * repository for a given manager, and chooseAllButOneSignal records one fixed choice that several
 * tests start from. The tests cover storage and the TC string, user status, change events, offline
 * queueing, the US privacy string, token parsing, outdated tokens and server sync.
 */
package app.consent;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.iabtcf.decoder.TCString;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import io.didomi.sdk.ConsentStatus;
import io.didomi.sdk.ConsentToken;
import io.didomi.sdk.DidomiInitializeParameters;
import io.didomi.sdk.Vendor;
import io.didomi.sdk.events.ConsentChangedEvent;
import io.didomi.sdk.config.app.SyncConfiguration;
import io.didomi.sdk.events.Event;
import io.didomi.sdk.events.SyncDoneEvent;
import io.didomi.sdk.models.UserStatus;
import kotlinx.coroutines.Dispatchers;

import static org.junit.Assert.*;

/** Consent state: token, storage, user status, events and API events, built from the shipped configuration. */
@RunWith(RobolectricTestRunner.class)
public class ConsentStateTest {
    /**
     * Vendor ids as keyed in the shipped configuration.
     */
    private static final String APPSFLYER = "c:appsflyer-YrPdGF63", FIREBASE = "c:googlefir-jQtPHL8g", ONESIGNAL = "c:onesignal-w9NWTrcg";

    private Context context;
    private SharedPreferences preferences;
    private DidomiConfigUrls urls;
    private HttpRequestHelper http;
    private ConnectivityHelper connectivity;
    private ConfigLoader config;
    private LanguagesHelper languages;
    private VendorRepository vendors;
    private ConsentStorage storage;
    /**
     * Shared by the token managers and the tests, so listeners added in a test receive the events
     * that consent changes dispatch.
     */
    private final EventsRepository events = new EventsRepository();
    /**
     * Body of each postCall, in order; tests count entries to see how many sends happened and
     * search them for event names.
     */
    private final List<String> posted = new ArrayList<>();

    /** The pieces of the consent graph, made by the program's own modules, as on one start of the app. */
    @Before
    public void start() throws Exception {
        context = RuntimeEnvironment.getApplication();
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
        DidomiInitializeParameters parameters =
                new DidomiInitializeParameters("local-key", null, null, null, true, null, null, null, false);
        ServiceFactory services = new ServiceFactory();
        LocalPropertiesRepository properties = new LocalPropertiesRepository();
        urls = services.createContextHelper(context, parameters, properties);
        // Records the body first and then reports success synchronously, so posted is up to date
        // as soon as the sending call returns.
        http = new HttpRequestHelper(new UserAgentHolder()) {
            @Override
            public void postCall(String url, String body, JsonEventListener listener) {
                posted.add(body);
                listener.onSendSucceeded(new JSONObject());
            }
        };
        connectivity = services.createConnectivityHelper(context);
        RemoteFilesHelper files = services.createRemoteFilesHelper(context, connectivity, http, Dispatchers.getUnconfined());
        config = new ConfigurationModule().createConfiguration(context, urls, properties, parameters, files);
        languages = LanguagesHelper_Factory.newInstance(config, services.createPlatformHelper(context), parameters);
        ConsentModuleFactory module = new ConsentModuleFactory();
        vendors = module.createPurposesViewModel(config, languages, module.createConsentViewModel(context, files, urls, languages, config));
        // Kept in a field so every manager from tokens() shares one storage instance; the first
        // test expects it to be TcfV2Storage.
        storage = module.createStrategy(config);
    }

    private ConsentTokenManager tokens() {
        // A new manager on each call, reading the same preferences; a manager made after a save
        // sees that save, which is how tests model a restart.
        return new ConsentRepositoryFactory().createConsentRepository(preferences, vendors, config, storage, languages);
    }

    private ApiEventsRepository apiEvents(ConsentTokenManager tokens) {
        // Same wiring as in ConsentPieces, except that the country code provider also uses the
        // recording HTTP helper.
        ApiEventBuilder builder = new ApiEventBuilder(config, tokens, new ConsentDataSource(), new UserAgentHolder(),
                new UserIdStore(preferences), urls, new CountryCodeProvider(config, connectivity, http));
        return new ApiEventsRepository(builder, connectivity, urls, http, new RequiredIds(), "popup", Dispatchers.getUnconfined());
    }

    /** Agrees to everything but OneSignal. */
    private boolean chooseAllButOneSignal(ConsentTokenManager tokens) {
        // Required vendors minus OneSignal go to the agreed set and OneSignal alone to the
        // disagreed set. All consent and legitimate-interest purposes are enabled with none
        // disabled, and legitimate-interest vendors are enabled with none disabled. The boolean
        // from updateConsentAndNotify is passed back, and the first test expects it to be true for
        // a first choice.
        Set<Vendor> enabled = new HashSet<>(vendors.getRequiredVendors());
        Vendor oneSignal = vendors.getVendor(ONESIGNAL);
        enabled.remove(oneSignal);
        Set<io.didomi.sdk.Purpose> none = Collections.emptySet();
        return tokens.updateConsentAndNotify(vendors.getConsentPurposes(), none, vendors.getLegitimatePurposes(), none,
                enabled, Collections.singleton(oneSignal), vendors.getLegitimateVendors(), Collections.emptySet(),
                true, "click", apiEvents(tokens), events);
    }

    @Test
    public void aChoiceIsStoredWithItsTcfStringAndReadBackOnTheNextStart() {
        assertTrue(storage instanceof TcfV2Storage);
        // Before any choice a vendor's consent is unknown, not given.
        assertEquals(ConsentStatus.UNKNOWN, tokens().getVendorConsentStatus(APPSFLYER));
        // The first manager saves the choice to preferences through the TCF v2 storage.
        assertTrue(chooseAllButOneSignal(tokens()));

        // A new manager loads the saved token, proving the choice outlives the manager that made
        // it.
        ConsentTokenManager nextStart = tokens();
        ConsentToken token = nextStart.getConsentToken();
        assertTrue(token.getEnabledVendors().containsKey(APPSFLYER));
        assertTrue(token.getDisabledVendors().containsKey(ONESIGNAL));
        assertEquals(ConsentStatus.ENABLE, nextStart.getVendorConsentStatus(FIREBASE));
        assertEquals(ConsentStatus.DISABLE, nextStart.getVendorConsentStatus(ONESIGNAL));

        // Decoded with the IAB TCF decoder library; consent for vendor id 755 and purpose 1 must
        // be present.
        TCString tcString = TCString.decode(nextStart.getIabConsentString());
        assertTrue(tcString.getVendorConsent().contains(755));
        assertTrue(tcString.getPurposesConsent().contains(1));
        // IABTCF_VendorConsents holds one '0' or '1' character per vendor, starting at vendor 1,
        // so vendor 755 is at index 754; that character must match the decoded string.
        assertEquals(tcString.getVendorConsent().contains(755) ? '1' : '0',
                preferences.getString("IABTCF_VendorConsents", "").charAt(754));
        // The CMP keys name the CMP of the TC string; the shipped configuration is GDPR.
        assertEquals(tcString.getCmpId(), preferences.getInt("IABTCF_CmpSdkID", -1));
        assertEquals(tcString.getCmpVersion(), preferences.getInt("IABTCF_CmpSdkVersion", -1));
        assertEquals(1, preferences.getInt("IABTCF_gdprApplies", -1));
    }

    @Test
    public void theUserStatusGivesEachVendorItsChoice() {
        ConsentTokenManager tokens = tokens();
        chooseAllButOneSignal(tokens);
        // Built from the token manager and the vendor repository, the global vendor lists must put
        // AppsFlyer and Firebase under enabled and OneSignal under disabled.
        UserStatus status = new UserStatusBuilder(config, tokens, new UserIdStore(preferences), vendors).buildUserStatus();
        Set<String> enabled = status.getVendors().getGlobal().getEnabled();
        assertTrue(enabled.contains(APPSFLYER));
        assertTrue(enabled.contains(FIREBASE));
        assertFalse(enabled.contains(ONESIGNAL));
        assertTrue(status.getVendors().getGlobal().getDisabled().contains(ONESIGNAL));
    }

    @Test
    public void aConsentChangeReachesTheListenersOnce() {
        List<Event> heard = new ArrayList<>();
        // Gathers every event the shared repository dispatches during this test.
        events.addEventListener(heard::add);
        ConsentTokenManager tokens = tokens();
        ApiEventsRepository apiEvents = apiEvents(tokens);

        // The first grant-all call changes the state and returns true; the identical second call
        // changes nothing and returns false. As a result one ConsentChangedEvent is heard and one
        // body carrying "consent.given" is posted.
        assertTrue(tokens.updateAllConsent(true, true, true, true, "click", apiEvents, events));
        assertFalse(tokens.updateAllConsent(true, true, true, true, "click", apiEvents, events));
        assertEquals(1, heard.size());
        assertTrue(heard.get(0) instanceof ConsentChangedEvent);
        assertEquals(1, posted.size());
        assertTrue(posted.get(0).contains("consent.given"));
    }

    @Test
    public void apiEventsWaitWhileOfflineAndAreSentOnceTogether() {
        ApiEventsRepository apiEvents = apiEvents(tokens());
        // The Robolectric shadow removes the active network, so the three events below are queued
        // rather than posted.
        org.robolectric.Shadows.shadowOf((android.net.ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(null);
        apiEvents.sendPageView();
        apiEvents.sendConsentAsked();
        apiEvents.sendPageView();
        assertTrue(posted.isEmpty());

        // Gives the shadow a connected Wi-Fi network again; queued events stay queued until
        // flushQueue is called.
        org.robolectric.Shadows.shadowOf((android.net.ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(org.robolectric.shadows.ShadowNetworkInfo.newInstance(
                        android.net.NetworkInfo.DetailedState.CONNECTED, android.net.ConnectivityManager.TYPE_WIFI, 0, true,
                        android.net.NetworkInfo.State.CONNECTED));
        // One flush sends the whole queue in a single post whose body is a JSON array holding both
        // pageview and consent.asked. The second flush posts nothing, so the first flush emptied
        // the queue.
        apiEvents.flushQueue();
        assertEquals(1, posted.size());
        assertTrue(posted.get(0).startsWith("["));
        assertTrue(posted.get(0).contains("pageview") && posted.get(0).contains("consent.asked"));
        apiEvents.flushQueue();
        assertEquals(1, posted.size());
    }

    @Test
    public void theUsPrivacyStringFollowsTheChoices() {
        UsPrivacyIabStorage usPrivacy = new UsPrivacyIabStorage();
        // A token whose eight choice maps are all empty, so nothing is agreed to or disagreed
        // with.
        ConsentToken token = new ConsentToken(new Date(), new Date(), null, null, 1,
                new java.util.LinkedHashMap<>(), new java.util.LinkedHashMap<>(), new java.util.LinkedHashMap<>(),
                new java.util.LinkedHashMap<>(), new java.util.LinkedHashMap<>(), new java.util.LinkedHashMap<>(),
                new java.util.LinkedHashMap<>(), new java.util.LinkedHashMap<>());
        // The same storage and preferences are used for both saves, so the second save overwrites
        // the first, and the read returns whatever was saved last.
        usPrivacy.saveConsent(preferences, 0, 0, token, config.getAppConfig(), config.getVendorsConfig(), Collections.emptyList(), "en");
        assertEquals("1NNN", usPrivacy.readConsentString(preferences));
        // The token's disabled-vendor map is changed in place, so the second save differs from the
        // first only by OneSignal being disabled.
        token.getDisabledVendors().put(ONESIGNAL, vendors.getVendor(ONESIGNAL));
        usPrivacy.saveConsent(preferences, 0, 0, token, config.getAppConfig(), config.getVendorsConfig(), Collections.emptyList(), "en");
        assertEquals("1YYN", usPrivacy.readConsentString(preferences));
    }

    @Test
    public void theParserReadsWhatTheTokenWritesAndRejectsBadInput() throws Exception {
        ConsentTokenManager tokens = tokens();
        chooseAllButOneSignal(tokens);
        // Round trip: the token is written to JSON with getJson and parsed back, and the
        // enabled-vendor keys, disabled-purpose keys and TCF version 2 must all survive.
        JSONObject json = ConsentTokenUtilsKt.getJson(tokens.getConsentToken());
        ConsentToken parsed = ConsentTokenParser.INSTANCE.parse(json.toString(), vendors);
        assertEquals(tokens.getConsentToken().getEnabledVendors().keySet(), parsed.getEnabledVendors().keySet());
        assertEquals(tokens.getConsentToken().getDisabledPurposes().keySet(), parsed.getDisabledPurposes().keySet());
        assertEquals(2, parsed.getTcfVersion());

        // After the edits, a tcf_version of 3 is read back as 1, the unknown vendor id is dropped
        // so the enabled set is unchanged, and with purposes_li removed the legitimate-interest
        // purposes come back empty.
        json.put("tcf_version", 3);
        json.getJSONObject("vendors").getJSONArray("enabled").put("no-such-vendor");
        json.remove("purposes_li");
        parsed = ConsentTokenParser.INSTANCE.parse(json.toString(), vendors);
        assertEquals(1, parsed.getTcfVersion());
        assertEquals(tokens.getConsentToken().getEnabledVendors().keySet(), parsed.getEnabledVendors().keySet());
        assertTrue(parsed.getEnabledLegitimatePurposes().isEmpty());

        // A null input, a blank string and a JSON object with only a created field must each
        // throw; fail runs only if parse returned normally.
        for (String bad : new String[]{null, " ", "{\"created\":\"2024-01-01T00:00:00Z\"}"}) {
            try {
                ConsentTokenParser.INSTANCE.parse(bad, vendors);
                fail("parsed " + bad);
            } catch (Exception expected) {
            }
        }
    }

    @Test
    public void anOutdatedOrForeignTokenIsReplacedOnStart() throws Exception {
        ConsentTokenManager tokens = tokens();
        chooseAllButOneSignal(tokens);
        // The save time, used below to build a date one second later and a date three days
        // earlier.
        Date updated = tokens.getConsentToken().getUpdated();

        // The freshly saved token loads with (2, null, 1, 0); it is refused if the first argument
        // is 1 or if the date argument is 1000 ms after the token's update time.
        assertNotNull(tokens.loadTokenFromPreferences(2, null, 1, 0));
        assertThrows(Exception.class, () -> tokens.loadTokenFromPreferences(1, null, 1, 0));
        assertThrows(Exception.class, () -> tokens.loadTokenFromPreferences(2, new Date(updated.getTime() + 1000), 1, 0));
        assertFalse(tokens.isConsentOutdated());

        // Back-dates the update by 3 × 86,400,000 ms, three days, and saves. The load then throws
        // with 1 in the third argument but succeeds with 5.
        tokens.getConsentToken().setUpdated(new Date(updated.getTime() - 3 * 86400000L));
        tokens.saveConsent();
        assertThrows(Exception.class, () -> tokens.loadTokenFromPreferences(2, null, 1, 0));
        assertNotNull(tokens.loadTokenFromPreferences(2, null, 5, 0));
        // After the refused loads, a fresh manager still finds AppsFlyer enabled in the stored
        // token.
        assertTrue(tokens().getConsentToken().getEnabledVendors().containsKey(APPSFLYER));
    }

    @Test
    public void syncRunsOnlyForAKnownUserAndAppliesTheServersConsents() {
        ConsentTokenManager tokens = tokens();
        chooseAllButOneSignal(tokens);
        List<String> sent = new ArrayList<>();
        // Fake server: post records the request JSON and answers through the sink's secondary text
        // with a token whose enabled vendors are OneSignal alone.
        HttpRequestHelper server = new HttpRequestHelper(new UserAgentHolder()) {
            @Override
            public void post(String url, String json, TextSink sink, int timeoutMs) {
                sent.add(json);
                sink.setSecondaryText("{\"user\":{\"token\":{\"consents\":{\"consentVendors\":{\"enabled\":[\"" + ONESIGNAL + "\"],\"disabled\":[]}}}}}");
            }
        };
        List<Event> heard = new ArrayList<>();
        events.addEventListener(heard::add);
        ConsentDataSource users = new ConsentDataSource();
        // The Unconfined dispatcher lets blockingSync start its work on this thread; the users
        // data source decides whether there is an organization user to sync.
        SyncRepository sync = new SyncRepository(config, tokens, apiEvents(tokens), events, server, users, Dispatchers.getUnconfined());
        SyncConfiguration syncOn = new SyncConfiguration();
        syncOn.enabled = true;
        io.didomi.sdk.models.ConsentStatus none = new io.didomi.sdk.models.ConsentStatus(Collections.emptySet(), Collections.emptySet());
        // The sync parameters name the user "user-1" and carry empty consent statuses.
        SyncParams params = new SyncParams(syncOn, null, urls.getApiBaseUrl(), "agent", "local-key", "1.71.0", "sdk-mobile", "app",
                "user-1", new Date(), null, none, none, none, none, null, null);

        // No organization user is set yet, so nothing is posted, yet a SyncDoneEvent is still the
        // last event heard.
        sync.blockingSync(params);
        assertTrue(sent.isEmpty());
        assertTrue(heard.get(heard.size() - 1) instanceof SyncDoneEvent);

        // With an organization user whose id is "user-1", the next sync posts once with that id,
        // and the server's answer replaces the enabled vendors with OneSignal alone. A fresh
        // manager then reads "user-1" as the last synced user, so the result was saved.
        users.setOrganizationUser(new Identifiable() {
            public String getId() { return "user-1"; }
            public int describeContents() { return 0; }
            public void writeToParcel(android.os.Parcel dest, int flags) { }
        });
        sync.blockingSync(params);
        assertEquals(1, sent.size());
        assertTrue(sent.get(0).contains("user-1"));
        assertEquals(Collections.singleton(ONESIGNAL), tokens.getConsentToken().getEnabledVendors().keySet());
        assertEquals("user-1", tokens().getConsentToken().getLastSyncedUserId());
        assertTrue(heard.get(heard.size() - 1) instanceof SyncDoneEvent);
    }
}
