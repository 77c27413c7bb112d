/*
 * Robolectric tests that build the consent SDK's own loaders on the app's shipped asset files and
 * check what they yield. They cover the configured custom vendors and regulation, and the mapping
 * of vendor-list purposes onto the configured purposes. They also cover English and French texts
 * with their fallback, the translated purposes and required vendors, and the order in which a
 * remote file is served from cache or asset. Each test builds fresh helpers through remoteFiles
 * and load, so no loader state passes between tests. The cache test does write a file and a
 * preference in the test context.
 */
package app.consent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.net.ConnectivityManager;

import androidx.preference.PreferenceManager;
import org.robolectric.RuntimeEnvironment;

import io.didomi.sdk.DidomiInitializeParameters;
import io.didomi.sdk.Vendor;

import java.io.File;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.List;

import kotlinx.coroutines.Dispatchers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** The shipped consent configuration, read as the SDK's own classes read it. */
@RunWith(RobolectricTestRunner.class)
public class ConsentConfigTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Same argument shape as ConsentManager's, but with the key "local" and the last argument
     * false where ConsentManager passes true.
     */
    private final DidomiInitializeParameters parameters =
            new DidomiInitializeParameters("local", null, null, null, true, null, null, null, false);

    /**
     * A new helper on each call, on the IO dispatcher, with real connectivity and HTTP helpers.
     * Under Robolectric, connectivity is whatever the shadow reports.
     */
    private RemoteFilesHelper remoteFiles() {
        return new RemoteFilesHelper(context, new ConnectivityHelper(context),
                new HttpRequestHelper(new UserAgentHolder()), Dispatchers.getIO());
    }

    private ConfigLoader load() {
        LocalPropertiesRepository properties = new LocalPropertiesRepository();
        // The same properties repository goes to the URL builder and to the configuration.
        return new ConfigurationModule().createConfiguration(context,
                new DidomiConfigUrls(context, parameters, properties), properties, parameters, remoteFiles());
    }

    @Test
    public void loadsTheShippedConfigurationVendorListAndMasterConfiguration() {
        ConfigLoader config = load();

        List<String> custom = new ArrayList<>();
        for (ConfigVendor vendor : config.getAppConfig().getPurposesConfig().getVendors().getVendors()) {
            custom.add(vendor.getId());
        }
        // The custom vendors are compared as an ordered list, so reordering them in the
        // configuration fails this check.
        assertEquals(List.of("c:appsflyer-YrPdGF63", "c:googlefir-jQtPHL8g", "c:onesignal-w9NWTrcg"), custom);
        assertEquals("gdpr", config.getAppConfig().getRegulation().getName());

        // IAB purpose ids of the vendor list are mapped to the master configuration's purposes.
        Vendor google = config.getVendorsConfig().getVendors().get("755");
        // Vendor 755 comes from the vendor list under the iab namespace. Its purpose ids here are
        // already the configured names, not numbers.
        assertEquals(List.of("device_storage", "basic_ads", "ad_measurement"), google.getPurposeIds());
        assertEquals("iab", google.getNamespace());
        assertEquals(793, config.getVendorsConfig().getStoredVersion());
        assertEquals(4, config.getTrackingConfig().getPurposes().size());
    }

    @Test
    public void labelsComeOutInEnglishAndInFrench() {
        ConfigLoader config = load();
        LanguagesHelper languages = new LanguagesHelper(config, new LocalizedResources(context), parameters);

        // English is the selection under the test's default locale, before any selectLanguage
        // call.
        assertEquals("en", languages.getSelectedLanguageCode());
        assertEquals("Close", languages.getTranslatedText("close", TextCase.NONE, null));
        assertEquals("AGREE AND CLOSE", languages.getTranslatedText("notice.content.dismiss", TextCase.UPPER_CASE, null));
        // The {nb} placeholder of day_plural is replaced from the map, so "3" gives "3 days".
        assertEquals("3 days", LanguagesHelper.getTranslation(languages, "day_plural", TextCase.NONE,
                java.util.Map.of("{nb}", "3"), null, 8, null));

        assertEquals(SyncResult.Success, languages.selectLanguage("fr"));
        assertEquals("Fermer", languages.getTranslatedText("close", TextCase.NONE, null));
        assertEquals("Accepter et fermer", languages.getTranslatedText("notice.content.dismiss", TextCase.NONE, null));
        // A key without a French text falls back to English.
        assertEquals("Domaine", languages.getTranslatedText("domain", TextCase.NONE, null));
        assertEquals("Web storage", languages.getTranslatedText("web_storage", TextCase.NONE, null));
        // German is not among the enabled languages, so selecting it gives NotEnabled.
        assertEquals(SyncResult.NotEnabled, languages.selectLanguage("de"));

        PurposeTranslationsLoader translations =
                new PurposeTranslationsLoader(remoteFiles(), new DidomiConfigUrls(context, parameters,
                        new LocalPropertiesRepository()), languages, config);
        // Loaded after French was selected, so purpose "7" comes back with its French name.
        translations.loadTranslations();
        assertEquals("Mesurer la performance des publicités", translations.getTranslations().getPurposes().get("7").getName());

        // The vendors and purposes the app asks consent for, built from the three files.
        VendorRepository vendors = new VendorRepository(config, languages, translations);
        List<String> ids = new ArrayList<>();
        for (Vendor vendor : vendors.getRequiredVendors()) {
            ids.add(vendor.getId());
        }
        // This uses containsAll, so the required set may hold more than these five: the three
        // custom vendors and two from the vendor list.
        assertTrue(ids.containsAll(List.of("c:appsflyer-YrPdGF63", "c:googlefir-jQtPHL8g", "c:onesignal-w9NWTrcg", "755", "793")));
        assertEquals("Mesurer la performance des publicités", vendors.getPurpose("ad_measurement").getName());
        // Custom purposes are in the repository too, looked up by their configured id.
        assertEquals("Notifications", vendors.getPurpose("push_messages").getName());
        // Google's special purposes and features (the additional data processing), and the save note.
        List<String> processings = new ArrayList<>();
        for (DataProcessing processing : vendors.getDataProcessings(vendors.getVendor("755"))) {
            processings.add(processing.getName());
        }
        // The data processings of vendor 755 are named in French, since French is still the
        // selected language.
        assertTrue(processings.containsAll(List.of("Assurer la sécurité, prévenir la fraude et déboguer",
                "Mettre en correspondance et combiner des sources de données hors ligne")));
        assertEquals("Faites un choix pour chaque finalité pour enregistrer",
                languages.getTranslatedText("disabled_save_button_description", TextCase.NONE, null));
    }

    @Test
    public void remoteFilesComeFromTheFreshCacheThenTheStaleCacheThenTheAsset() throws Exception {
        // The cache lives in a file named clib_test_cache in the files directory. Its date is
        // stored under getCacheDateKey in the default preferences, as the next steps write them.
        RemoteFile file = new RemoteFile("http://127.0.0.1:9/list.json", true, "clib_test_cache", 60,
                "didomi_iab_config_v2.json", true, 0L, false);
        RemoteFilesHelper files = remoteFiles();

        // Nothing cached and the host does not answer: the asset.
        assertTrue(files.fetch(file).contains("Google Advertising Products"));

        try (FileWriter out = new FileWriter(new File(context.getFilesDir(), "clib_test_cache"))) {
            out.write("{\"cached\":true}");
        }
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putLong(file.getCacheDateKey(), System.currentTimeMillis()).commit();
        // A cache dated now is fresh, so its text is returned instead of the asset's.
        assertEquals("{\"cached\":true}", files.fetch(file));

        // Expired and offline: the stale copy still beats the asset.
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putLong(file.getCacheDateKey(), System.currentTimeMillis() - 61_000L).commit();
        // No active network, so the helper cannot try the URL again.
        Shadows.shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(null);
        assertEquals("{\"cached\":true}", files.fetch(file));

        // A file without a URL is read from its asset alone, and a missing asset gives null.
        assertNotNull(files.fetch(new RemoteFile(null, false, "clib_test_cache", 60, "didomi_config.json", true, 0L, false)));
        // No URL, no cache name and no asset leave nothing to read.
        assertNull(files.fetch(new RemoteFile(null, false, null, 60, null, true, 0L, false)));
    }
}
