package app.consent;

import android.app.UiModeManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import consent.ConsentManager;
import consent.ConsentTestSupport;
import io.didomi.sdk.notice.ctv.TVNoticeDialogActivity;
import io.didomi.sdk.preferences.ctv.TVPreferencesDialogActivity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The TV notice and preferences (issue 22), opened by ConsentManager.requestConsent as the start chain does. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "television")
public class TvNoticeTest {
    private AppCompatActivity host;
    private final StringBuilder outcome = new StringBuilder();

    @Before
    public void requestConsent() throws IOException {
        ConsentTestSupport.newProcess();
        Context app = RuntimeEnvironment.getApplication();
        // Robolectric's qualifier sets the configuration only: the UI mode service says TV too, as on a device.
        shadowOf((UiModeManager) app.getSystemService(Context.UI_MODE_SERVICE)).setCurrentModeType(Configuration.UI_MODE_TYPE_TELEVISION);
        // On a TV the SDK reads only the console's configuration and IAB list (ConfigLoader): copies downloaded earlier are in its cache.
        LocalPropertiesRepository sdk = new LocalPropertiesRepository();
        String cache = "didomi_config_cache_" + app.getString(com.bridemex.cdlusafreemium.R.string.consent_api_key)
                + "_" + sdk.getSdkVersion() + "_" + sdk.getSdkName() + "_" + sdk.getSdkPlatform() + ".json";
        cache(app, "didomi_config.json", cache);
        cache(app, "didomi_iab_config_v2.json", "didomi_iab_config_v2");
        host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ConsentManager.requestConsent(host, () -> outcome.append("granted"), () -> outcome.append("needs"));
    }

    private static void cache(Context app, String asset, String file) throws IOException {
        try (InputStream in = app.getAssets().open(asset)) {
            Files.copy(in, new File(app.getFilesDir(), file).toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
    }

    private static void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out", condition.getAsBoolean());
    }

    /** Waits for the host to start an activity of the given class and starts it. */
    private <T extends FragmentActivity> T started(FragmentActivity from, Class<T> type) {
        Intent[] intent = {null};
        waitFor(() -> {
            Intent next = shadowOf(from).getNextStartedActivity();
            if (next != null && next.getComponent() != null && type.getName().equals(next.getComponent().getClassName()))
                intent[0] = next;
            return intent[0] != null;
        });
        return Robolectric.buildActivity(type, intent[0]).setup().get();
    }

    private static ConsentDialogFragment notice(TVNoticeDialogActivity tv) {
        Fragment fragment = tv.getSupportFragmentManager().findFragmentByTag("io.didomi.dialog.CONSENT_TV_NOTICE");
        assertTrue(String.valueOf(fragment), fragment instanceof ConsentDialogFragment);
        return (ConsentDialogFragment) fragment;
    }

    @Test
    public void theTvNoticeShowsAndAgreeStoresConsentAndGoesOn() {
        TVNoticeDialogActivity tv = started(host, TVNoticeDialogActivity.class);
        ConsentDialogFragment notice = notice(tv);
        TextView agree = notice.requireView().findViewById(IdRes.consent_button_agree);
        assertEquals("Agree and close", agree.getText().toString());
        assertFalse(ConsentManager.hasConsent("c:appsflyer-YrPdGF63"));

        agree.performClick();
        waitFor(() -> outcome.length() > 0);
        assertEquals("granted", outcome.toString());
        assertTrue(ConsentManager.hasConsent("c:appsflyer-YrPdGF63"));
        assertTrue(tv.isFinishing());
    }

    @Test
    public void learnMoreOpensTheTvPreferencesWithThePurposes() {
        TVNoticeDialogActivity tv = started(host, TVNoticeDialogActivity.class);
        notice(tv).requireView().findViewById(IdRes.consent_button_learn_more).performClick();
        TVPreferencesDialogActivity preferences = started(tv, TVPreferencesDialogActivity.class);
        Fragment list = preferences.getSupportFragmentManager().findFragmentByTag("io.didomi.dialog.PURPOSES");
        assertTrue(String.valueOf(list), list instanceof PurposeListDialogFragment);

        RecyclerView rows = list.requireView().findViewById(R.id.list);
        rows.measure(1920, 4000);
        rows.layout(0, 0, 1920, 4000);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            View title = rows.getChildAt(i).findViewById(R.id.switch_title);
            if (title instanceof TextView)
                titles.add(((TextView) title).getText().toString());
        }
        assertTrue(titles.toString(), titles.contains("Store and/or access information on a device"));
    }
}
