package app.consent;

import android.app.AlertDialog;
import android.app.UiModeManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowViewRootImpl;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;

import app.main.AppSettings;
import com.bridemex.drivingtest.SplashActivity;
import com.google.firebase.messaging.FirebaseMessaging;
import consent.ConsentManager;
import consent.ConsentTestSupport;
import io.didomi.sdk.notice.ctv.TVNoticeDialogActivity;
import io.didomi.sdk.preferences.ctv.TVPreferencesDialogActivity;

import static consent.ConsentTestSupport.waitFor;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The TV notice and preferences, opened by the start chain, with the configuration from the server stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "television")
public class TvNoticeTest {
    private AppCompatActivity host;
    private final StringBuilder outcome = new StringBuilder();

    private ConfigServer server;

    @Before
    public void tv() throws IOException {
        ConsentTestSupport.newProcess();
        Context app = RuntimeEnvironment.getApplication();
        // Robolectric's qualifier sets the configuration only: the UI mode service says TV too, as on a device.
        shadowOf((UiModeManager) app.getSystemService(Context.UI_MODE_SERVICE)).setCurrentModeType(Configuration.UI_MODE_TYPE_TELEVISION);
        // A TV has no touch mode: a window's first focus is where a device puts it.
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
        // On a TV the SDK reads only the console's configuration and IAB list (ConfigLoader): the stand-in serves them.
        server = new ConfigServer(new File("src/main/assets"));
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Asks for consent as the start chain does, from a plain host activity, and returns the TV notice it starts. */
    private TVNoticeDialogActivity tvNotice() {
        host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ConsentManager.requestConsent(host, () -> outcome.append("granted"), () -> outcome.append("needs"));
        return started(host, TVNoticeDialogActivity.class);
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
    public void theStartChainShowsTheTvNoticeAndAgreeStoresConsentAndGoesOn() {
        ReflectionHelpers.setStaticField(AppSettings.class, "instance", null);
        FirebaseMessaging.getInstance().setAutoInitEnabled(false);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        ConsentTestSupport.awaitSdk();
        TVNoticeDialogActivity tv = started(splash, TVNoticeDialogActivity.class);
        TextView agree = notice(tv).requireView().findViewById(IdRes.consent_button_agree);
        assertEquals("Agree and close", agree.getText().toString());
        assertFalse(ConsentManager.hasConsent("c:appsflyer-YrPdGF63"));

        agree.performClick();
        // The chain goes on with the SDKs' set-up, which turns their collection on.
        waitFor(() -> FirebaseMessaging.getInstance().isAutoInitEnabled());
        assertTrue(ConsentManager.hasConsent("c:appsflyer-YrPdGF63"));
        assertTrue(tv.isFinishing());
    }

    @Test
    public void disagreeToAllOnTheTvNoticeStoresTheRefusalAndGoesOn() {
        TVNoticeDialogActivity tv = tvNotice();
        // BACK does not close the notice: only a choice does.
        press(tv, KeyEvent.KEYCODE_BACK);
        assertTrue(notice(tv).requireDialog().isShowing());
        TextView disagree = notice(tv).requireView().findViewById(IdRes.consent_button_disagree);
        assertTrue(disagree.isShown());
        assertEquals("Disagree to all", disagree.getText().toString());
        disagree.performClick();
        waitFor(() -> outcome.length() > 0);
        // The choice is on record, so the chain goes on, and each SDK finds its vendor refused.
        assertEquals("granted", outcome.toString());
        assertTrue(tv.isFinishing());
        assertFalse(ConsentManager.hasConsent("c:appsflyer-YrPdGF63"));
        assertTrue(PreferenceManager.getDefaultSharedPreferences(tv).getString("IABTCF_PurposeConsents", "").matches("0+"));
    }

    @Test
    public void learnMoreOpensTheTvPurposesWhosePurposeDetailTakesTheKeysAndItsChoiceIsSaved() {
        TVNoticeDialogActivity tv = tvNotice();
        notice(tv).requireView().findViewById(IdRes.consent_button_learn_more).performClick();
        TVPreferencesDialogActivity preferences = started(tv, TVPreferencesDialogActivity.class);
        Fragment list = preferences.getSupportFragmentManager().findFragmentByTag("io.didomi.dialog.PURPOSES");
        assertTrue(String.valueOf(list), list instanceof PurposeListDialogFragment);
        View listWindow = ((DialogFragment) list).requireDialog().getWindow().getDecorView();
        press(preferences, KeyEvent.KEYCODE_BACK);
        assertFalse(preferences.isFinishing());
        focus(preferences, "Purposes off");
        press(preferences, KeyEvent.KEYCODE_DPAD_CENTER);
        focus(preferences, "Purposes on");

        focus(preferences, "Measure ad performance");
        press(preferences, KeyEvent.KEYCODE_DPAD_RIGHT);
        Fragment detail = preferences.getSupportFragmentManager().findFragmentById(R.id.container);
        assertTrue(String.valueOf(detail), detail instanceof TvPurposeDetailFragment);
        // The page is in front, and its window takes the keys.
        assertSame(preferences.getWindow().getDecorView(), top(preferences));
        io.didomi.sdk.view.ctv.DidomiTVSwitch consent = detail.requireView().findViewById(R.id.header_switch);
        assertTrue(consent.isChecked());
        focus(preferences, "Consent");
        press(preferences, KeyEvent.KEYCODE_DPAD_CENTER);
        assertFalse(consent.isChecked());
        press(preferences, KeyEvent.KEYCODE_BACK);
        assertSame(listWindow, top(preferences));
        assertTrue(shows(listWindow.findFocus(), "Measure ad performance"));

        // LEFT at the list's edge hands the keys to Save; BACK gives them back to the row, undimmed.
        press(preferences, KeyEvent.KEYCODE_DPAD_LEFT);
        assertSame(preferences.findViewById(R.id.tv_save), top(preferences).findFocus());
        press(preferences, KeyEvent.KEYCODE_BACK);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertSame(listWindow, top(preferences));
        assertTrue(shows(listWindow.findFocus(), "Measure ad performance"));
        assertEquals(View.GONE, preferences.findViewById(R.id.tv_background).getVisibility());
        press(preferences, KeyEvent.KEYCODE_DPAD_LEFT);
        press(preferences, KeyEvent.KEYCODE_DPAD_CENTER);
        waitFor(() -> outcome.length() > 0);
        assertEquals("granted", outcome.toString());
        assertFalse(ConsentManager.hasConsent("c:appsflyer-YrPdGF63"));
        assertTrue(ConsentManager.hasConsent("c:onesignal-w9NWTrcg"));
    }

    @Test
    @Config(qualifiers = "w960dp-h540dp-land-television")
    public void theTvNoticeTakesItsLayoutsWidthAndTheDpadReachesItsButtons() {
        ConsentDialogFragment notice = notice(tvNotice());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(480, notice.requireDialog().getWindow().getDecorView().getWidth());
        View top = notice.requireView().findViewById(IdRes.consent_button_top);
        // A D-pad key leaves touch mode; D-pad down moves the focus as focusSearch finds it.
        assertTrue(top.requestFocusFromTouch());
        View next = top.focusSearch(View.FOCUS_DOWN);
        assertSame(notice.requireView().findViewById(IdRes.consent_button_agree), next);
        assertTrue(next.requestFocus());
    }

    @Test
    public void theFocusedTvRowIsHighlightedInItsOwnColourAndTheHighlightFollowsTheDpad() {
        TVNoticeDialogActivity tv = tvNotice();
        notice(tv).requireView().findViewById(IdRes.consent_button_learn_more).performClick();
        TVPreferencesDialogActivity preferences = started(tv, TVPreferencesDialogActivity.class);
        View bulk = focus(preferences, "Purposes off");
        // As on a device, the topmost window has the window focus: the save button focused under it shows none.
        ((ShadowViewRootImpl) Shadow.extract(top(preferences).getViewRootImpl())).callWindowFocusChanged(true);
        shadowOf(Looper.getMainLooper()).idle();
        int highlight = colour(bulk);
        assertNotEquals(highlight, colour(preferences.findViewById(R.id.tv_save)));
        press(preferences, KeyEvent.KEYCODE_DPAD_DOWN);
        View next = top(preferences).findFocus();
        assertNotSame(bulk, next);
        assertEquals(highlight, colour(next));
        assertNotEquals(highlight, colour(bulk));
    }

    /** The colour a view's background draws in its present state. */
    private static int colour(View view) {
        return ((ColorDrawable) view.getBackground().getCurrent()).getColor();
    }

    @Test
    @Config(qualifiers = "w960dp-h540dp-land-television")
    public void theNoticesPrivacyPageStandsBesideTheNoticeAndLeavesNoMacroWhenTheAppGivesNoAddress() {
        TVNoticeDialogActivity tv = tvNotice();
        notice(tv).requireView().findViewById(IdRes.consent_button_vendors).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        TextView page = tv.findViewById(IdRes.itemTitle);
        assertEquals("Opens  in your browser", page.getText().toString());
        // The notice's window, placed on the screen as its gravity puts it, ends where the page begins.
        View notice = notice(tv).requireDialog().getWindow().getDecorView();
        WindowManager.LayoutParams at = (WindowManager.LayoutParams) notice.getLayoutParams();
        Rect frame = new Rect();
        Gravity.apply(at.gravity, notice.getWidth(), notice.getHeight(), new Rect(0, 0, 960, 540), at.x, at.y, frame, 0);
        assertTrue(frame + " " + ((View) page.getParent()).getLeft(), frame.right <= ((View) page.getParent()).getLeft());
    }

    /** The activity's topmost shown window: its dialogs stand over its own window, in the order shown. */
    private static View top(FragmentActivity activity) {
        View top = null;
        for (View window : WindowManagerGlobal.getInstance().getWindowViews()) {
            WindowManager.LayoutParams at = (WindowManager.LayoutParams) window.getLayoutParams();
            if (window.getVisibility() == View.VISIBLE && at.token == activity.getWindow().getAttributes().token
                    && (top == null || at.type >= ((WindowManager.LayoutParams) top.getLayoutParams()).type))
                top = window;
        }
        return top;
    }

    /** Presses a key on the topmost shown window, as a device does; D-pad down that no view takes moves the focus down. */
    private static void press(FragmentActivity activity, int key) {
        View window = top(activity);
        KeyEvent down = new KeyEvent(KeyEvent.ACTION_DOWN, key);
        View focused = window.findFocus();
        if (!window.dispatchKeyEvent(down) && key == KeyEvent.KEYCODE_DPAD_DOWN && focused != null && focused.focusSearch(View.FOCUS_DOWN) != null)
            focused.focusSearch(View.FOCUS_DOWN).requestFocus(View.FOCUS_DOWN);
        window.dispatchKeyEvent(KeyEvent.changeAction(down, KeyEvent.ACTION_UP));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }

    /** Presses D-pad down on the topmost shown window until its focused view shows the text; returns that view. */
    private static View focus(FragmentActivity activity, String text) {
        for (int i = 0; i < 20 && !shows(top(activity).findFocus(), text); i++)
            press(activity, KeyEvent.KEYCODE_DPAD_DOWN);
        assertTrue("no focus on " + text, shows(top(activity).findFocus(), text));
        return top(activity).findFocus();
    }

    /** Whether the view shows the text in one of its text views. */
    private static boolean shows(View view, String text) {
        ArrayList<View> found = new ArrayList<>();
        if (view != null)
            view.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return found.stream().anyMatch(shown -> text.equals(((TextView) shown).getText().toString()));
    }

    /** The row of a laid-out list that shows the text (in any of its text views). */
    private static View rowShowing(RecyclerView rows, String text) {
        rows.measure(1920, 4000);
        rows.layout(0, 0, 1920, 4000);
        for (int i = 0; i < rows.getChildCount(); i++)
            if (shows(rows.getChildAt(i), text))
                return rows.getChildAt(i);
        throw new AssertionError("no row shows " + text);
    }

    /** Opens the TV vendor list from the notice's partners button, enables every vendor, and opens one vendor's menu. */
    private VendorDetailFragment vendorMenu(TVPreferencesDialogActivity[] preferences, String vendor) {
        TVNoticeDialogActivity tv = tvNotice();
        notice(tv).requireView().findViewById(IdRes.consent_button_save).performClick();
        preferences[0] = started(tv, TVPreferencesDialogActivity.class);
        Fragment list = preferences[0].getSupportFragmentManager().findFragmentByTag("io.didomi.dialog.VENDORS");
        assertTrue(String.valueOf(list), list instanceof ConsentListFragment);
        focus(preferences[0], "All partners");
        press(preferences[0], KeyEvent.KEYCODE_DPAD_CENTER);
        focus(preferences[0], vendor);
        press(preferences[0], KeyEvent.KEYCODE_DPAD_RIGHT);
        Fragment menu = preferences[0].getSupportFragmentManager().findFragmentByTag("io.didomi.dialog.VENDOR_DETAIL");
        assertTrue(String.valueOf(menu), menu instanceof VendorDetailFragment);
        assertSame(((VendorDetailFragment) menu).requireDialog().getWindow().getDecorView(), top(preferences[0]));
        return (VendorDetailFragment) menu;
    }

    @Test
    public void aConsentSwitchedOffInAVendorsMenuShowsInTheVendorListOnceTheMenuClosesAndIsSaved() {
        TVPreferencesDialogActivity[] preferences = {null};
        vendorMenu(preferences, "AppsFlyer");
        io.didomi.sdk.view.ctv.DidomiTVSwitch toggle = focus(preferences[0], "Consent").findViewById(R.id.item_switch);
        assertTrue(toggle.isChecked());
        press(preferences[0], KeyEvent.KEYCODE_DPAD_CENTER);
        assertFalse(toggle.isChecked());
        // BACK closes the menu, and the list shows its choice; BACK on the list leaves it open.
        press(preferences[0], KeyEvent.KEYCODE_BACK);
        press(preferences[0], KeyEvent.KEYCODE_BACK);
        assertEquals(0, preferences[0].getSupportFragmentManager().getBackStackEntryCount());
        assertFalse(preferences[0].isFinishing());
        assertTrue(shows(top(preferences[0]).findFocus(), "AppsFlyer"));
        RecyclerView vendors = preferences[0].getSupportFragmentManager().findFragmentByTag("io.didomi.dialog.VENDORS").requireView().findViewById(R.id.list);
        assertTrue(rowReads(vendors, "AppsFlyer", "Disabled"));
        assertTrue(rowReads(vendors, "All partners", "Disabled"));

        press(preferences[0], KeyEvent.KEYCODE_DPAD_LEFT);
        press(preferences[0], KeyEvent.KEYCODE_DPAD_CENTER);
        // Saved per vendor (the purposes, unchosen here, are stored off as the TV shows them).
        ConsentTokenManager saved = io.didomi.sdk.Didomi.getInstance().consentRepository;
        assertEquals(io.didomi.sdk.ConsentStatus.DISABLE, saved.getVendorConsentStatus("c:appsflyer-YrPdGF63"));
        assertEquals(io.didomi.sdk.ConsentStatus.ENABLE, saved.getVendorConsentStatus("c:onesignal-w9NWTrcg"));
        assertTrue(preferences[0].isFinishing());
    }

    @Test
    public void theVendorsMenuListsItsDisclosuresBeforeThePrivacyRowAndOpensTheChosenOne() {
        TVPreferencesDialogActivity[] preferences = {null};
        View menu = vendorMenu(preferences, "AppsFlyer").requireDialog().getWindow().getDecorView();
        focus(preferences[0], "af_attribution");
        press(preferences[0], KeyEvent.KEYCODE_DPAD_RIGHT);
        Fragment page = preferences[0].getSupportFragmentManager().findFragmentByTag("io.didomi.dialog.VENDOR_DISCLOSURES_DETAIL");
        assertTrue(String.valueOf(page), page instanceof DisclosureFragment);
        assertEquals("af_attribution", ((DisclosureFragment) page).getDisclosuresModel().getSelectedDisclosure().getIdentifier());
        assertSame(preferences[0].getWindow().getDecorView(), top(preferences[0]));
        press(preferences[0], KeyEvent.KEYCODE_BACK);
        assertSame(menu, top(preferences[0]));
        assertTrue(shows(menu.findFocus(), "af_attribution"));

        RecyclerView rows = menu.findViewById(R.id.recycler_view);
        rowShowing(rows, "af_install_id");
        rowShowing(rows, "af_attribution");
        TextView last = rows.getChildAt(rows.getChildCount() - 1).findViewById(R.id.consent_text);
        assertEquals("Privacy policy", last.getText().toString());
    }

    @Test
    public void aVendorsConsentPageOpensTheListOfItsPurposesAndBackReturnsToIt() {
        TVPreferencesDialogActivity[] preferences = {null};
        View menu = vendorMenu(preferences, "AppsFlyer").requireDialog().getWindow().getDecorView();
        focus(preferences[0], "Consent");
        press(preferences[0], KeyEvent.KEYCODE_DPAD_RIGHT);
        Fragment page = preferences[0].getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        assertTrue(String.valueOf(page), page instanceof VendorConsentFragment);
        assertSame(preferences[0].getWindow().getDecorView(), top(preferences[0]));
        TextView action = page.requireView().findViewById(R.id.action_button);
        assertEquals("View all purposes", action.getText().toString());
        // The switch header, inflated into the page's stub, keeps the divider below the title.
        assertTrue(page.requireView().findViewById(R.id.divider).getTop() > page.requireView().findViewById(R.id.title_text).getBottom());

        focus(preferences[0], "View all purposes");
        press(preferences[0], KeyEvent.KEYCODE_DPAD_CENTER);
        Fragment purposes = preferences[0].getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        assertTrue(String.valueOf(purposes), purposes instanceof VendorListFragment);
        rowShowing(purposes.requireView().findViewById(R.id.recycler_view), "Measure ad performance");
        press(preferences[0], KeyEvent.KEYCODE_BACK);
        assertSame(page, preferences[0].getSupportFragmentManager().findFragmentById(R.id.fragment_container));
        press(preferences[0], KeyEvent.KEYCODE_BACK);
        assertSame(menu, top(preferences[0]));
        assertTrue(shows(menu.findFocus(), "Consent"));
    }

    @Test
    public void aVendorsObjectToLegitimateInterestPageTakesTheDpadPress() {
        TVPreferencesDialogActivity[] preferences = {null};
        vendorMenu(preferences, "Google Advertising Products");
        focus(preferences[0], "Legitimate interest");
        press(preferences[0], KeyEvent.KEYCODE_DPAD_RIGHT);
        Fragment page = preferences[0].getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        assertTrue(String.valueOf(page), page instanceof ConsentToggleFragment);
        // The box is the objection: unticked while the legitimate interest stands.
        android.widget.CheckBox box = page.requireView().findViewById(R.id.check_box);
        assertFalse(box.isChecked());
        press(preferences[0], KeyEvent.KEYCODE_DPAD_CENTER);
        assertTrue(box.isChecked());
        assertTrue(shows(page.requireView(), "Objected to legitimate interest"));
        assertEquals(io.didomi.sdk.view.mobile.DidomiToggle.State.DISABLED, ((ConsentToggleFragment) page).getViewModel().getLegIntState().getValue());
    }

    /** Whether the row of a laid-out list that shows the text also shows the status. */
    private static boolean rowReads(RecyclerView rows, String text, String status) {
        ArrayList<View> found = new ArrayList<>();
        rowShowing(rows, text).findViewsWithText(found, status, View.FIND_VIEWS_WITH_TEXT);
        return !found.isEmpty();
    }
}
