/*
 * Exercises the notice model, the notice view and the preferences model on the graph that
 * ConsentPieces builds before each test. preferencesModel wires a ConsentPreferencesViewModel
 * whose UiProvider is a dynamic proxy answering every call with null, so no screen is opened. The
 * tests check the list-indent helper, the notice texts and the effect of agree or dismiss on three
 * vendors, the labels and click routing of the notice view, the layout of the purpose list with
 * its bulk toggle, category grouping, and which purposes and vendors end up stored after saving.
 */
package app.consent;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import io.didomi.sdk.ConsentStatus;
import io.didomi.sdk.DidomiInitializeParameters;
import io.didomi.sdk.purpose.common.model.PurposeCategory;
import io.didomi.sdk.view.mobile.DidomiToggle;
import kotlinx.coroutines.Dispatchers;

import static org.junit.Assert.*;

/** The notice's and the preferences' models on the consent pieces built from the shipped configuration. */
@RunWith(RobolectricTestRunner.class)
public class ConsentScreensTest extends ConsentPieces {
    /**
     * Vendor ids as keyed in the shipped configuration; the notice and save tests read each
     * vendor's status by these strings.
     */
    private static final String APPSFLYER = "c:appsflyer-YrPdGF63";
    private static final String FIREBASE = "c:googlefir-jQtPHL8g";
    private static final String ONESIGNAL = "c:onesignal-w9NWTrcg";

    private ConsentPreferencesViewModel preferencesModel() {
        // Dynamic proxy whose handler returns null for every method, so calls the model makes to
        // open or close screens have no effect.
        UiProvider noScreens = (UiProvider) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{UiProvider.class}, (proxy, method, args) -> null);
        // The user id store reads the same default preferences that ConsentPieces stored in its
        // preferences field.
        UserStatusBuilder status = new UserStatusBuilder(config, tokens,
                new UserIdStore(PreferenceManager.getDefaultSharedPreferences(context)), vendors);
        return new ConsentPreferencesViewModel(apiEvents, config, tokens, urls, new EventsRepository(), languages, choices,
                status, noScreens, vendors, logo);
    }

    @Test
    public void aShortNumberedListIsIndentedWhenATenthMarkerComesAfterIt() {
        // Three numbered lines followed by a line that mentions "10." inside its text; the test
        // expects exactly two LeadingMarginSpan spans over the whole result.
        android.text.Spannable text = TextListIndentKt.applyListIndents(new android.text.SpannedString("1. a\n2. b\n3. c\nSee 10. below"), 10f);
        assertEquals(2, text.getSpans(0, text.length(), android.text.style.LeadingMarginSpan.class).length);
    }

    @Test
    public void noticeTextsComeFromTheConfigurationAndAgreeOrDisagreeSetEveryVendor() {
        // The notice model takes its texts from the configuration through the languages helper and
        // LocalizedResources.
        ConsentNoticeModel notice = new ConsentNoticeModel(apiEvents, config, tokens, new EventsRepository(),
                new LocalizedResources(context), languages, logo);
        assertEquals("Agree and close", notice.getAgreeText());
        assertEquals("Learn more", notice.learnMoreText(false));
        assertTrue(notice.getContentText(), notice.getContentText().startsWith("We and our partners store and read data"));
        // The body text must not be taken for a consent URL.
        assertFalse(notice.isConsentUrl(notice.getContentText()));

        // Agree and then dismiss act on the same token manager, so the second loop only passes if
        // dismiss overwrites the choice agree just stored, turning each of the three vendors from
        // ENABLE to DISABLE.
        notice.onAgreeClicked();
        for (String vendor : List.of(APPSFLYER, FIREBASE, ONESIGNAL)) {
            assertEquals(vendor, ConsentStatus.ENABLE, tokens.getVendorStatusWithPurposes(vendor));
        }
        notice.onDismissClicked();
        for (String vendor : List.of(APPSFLYER, FIREBASE, ONESIGNAL)) {
            assertEquals(vendor, ConsentStatus.DISABLE, tokens.getVendorStatusWithPurposes(vendor));
        }
    }

    @Test
    public void noticeViewShowsTheTextsAndButtonsAndHandsEachClickOn() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ConsentNoticeModel notice = new ConsentNoticeModel(apiEvents, config, tokens, new EventsRepository(),
                new LocalizedResources(context), languages, logo);
        // Inflated against a FrameLayout parent without attaching, so layout params are resolved;
        // the root is attached later through setContentView.
        ConsentLayoutBinding binding = ConsentLayoutBinding.inflate(activity.getLayoutInflater(), new FrameLayout(activity), false);
        List<String> clicks = new ArrayList<>();
        // The callback only records a name for each event, so the order of the list shows which
        // button reaches which method.
        new NoticeController(binding, new NoticeController.NoticeCallback() {
            public void onAgree() { clicks.add("agree"); }
            public void onDisagree() { clicks.add("disagree"); }
            public void onDismiss() { clicks.add("dismiss"); }
            public void onLearnMore() { clicks.add("learn more"); }
        }, notice, new ThemeProvider(config, new LocalizedResources(context)), activity);
        activity.setContentView(binding.getRoot());

        assertEquals(notice.getContentText(), binding.descriptionView.getText().toString());
        // With the shipped configuration the title view is hidden.
        assertEquals(View.GONE, binding.titleView.getVisibility());
        TextView agree = binding.getRoot().findViewById(R.id.button_notice_footer_agree);
        TextView disagree = binding.getRoot().findViewById(R.id.button_notice_footer_disagree);
        assertEquals("Agree and close", agree.getText().toString());
        assertEquals("Disagree to all", disagree.getText().toString());
        assertEquals(View.VISIBLE, disagree.getVisibility());
        // The dedicated learn-more button is hidden, and the "Learn more" label is carried by the
        // secondary button instead.
        assertEquals(View.GONE, binding.getRoot().findViewById(R.id.learn_more_button).getVisibility());
        assertEquals("Learn more", binding.secondaryButton.getText().toString());
        assertEquals("View our partners", binding.primaryButton.getText().toString());

        // Clicking agree, secondary, primary and the footer disagree button in that order yields
        // agree, learn more, disagree, dismiss: the secondary button routes to onLearnMore, the
        // "View our partners" primary button to onDisagree, and the footer "Disagree to all"
        // button to onDismiss.
        agree.performClick();
        binding.secondaryButton.performClick();
        binding.primaryButton.performClick();
        disagree.performClick();
        assertEquals(List.of("agree", "learn more", "disagree", "dismiss"), clicks);
    }

    @Test
    public void purposeListHasHeaderBulkRowPurposesAndFooterAndTheBulkToggleSetsThemAll() {
        ConsentPreferencesViewModel model = preferencesModel();
        // The list opens with a header and ends with a footer; every PurposeEntryItem between them
        // starts UNKNOWN because no choice has been recorded yet.
        List<ListItem> items = model.buildPurposeListItems(new NoCallback());
        assertTrue(items.get(0) instanceof PurposeDisplayHeader);
        assertTrue(items.get(items.size() - 1) instanceof PurposeFooterItem);
        int purposeRows = 0;
        for (ListItem item : items) {
            if (item instanceof PurposeEntryItem) {
                purposeRows++;
                assertEquals(DidomiToggle.State.UNKNOWN, ((PurposeEntryItem) item).getState());
            }
        }
        // The number of entry rows in the built list must equal the model's own purpose items, and
        // there must be at least three.
        assertEquals(model.getPurposeListItems().size(), purposeRows);
        assertTrue(purposeRows >= 3);

        // The bulk toggle set to ENABLED must switch both the bulk state and each purpose row;
        // DISABLED is then checked only on the bulk state.
        model.onAllPurposesToggled(DidomiToggle.State.ENABLED);
        assertEquals(DidomiToggle.State.ENABLED, model.getBulkToggleState());
        for (PurposeEntryItem item : model.getPurposeListItems()) {
            assertEquals(item.getPurposeId(), DidomiToggle.State.ENABLED, item.getState());
        }
        model.onAllPurposesToggled(DidomiToggle.State.DISABLED);
        assertEquals(DidomiToggle.State.DISABLED, model.getBulkToggleState());
    }

    @Test
    public void categoryRowGroupsItsPurposesAndItsToggleFollowsThem() {
        ConsentPreferencesViewModel model = preferencesModel();
        PurposeEntryItem category = null;
        // Each top-level row is checked: ad_measurement must never appear there, since it is shown
        // only inside its category. The last Category-type row found is the one kept.
        for (PurposeEntryItem item : model.getPurposeListItems()) {
            assertNotEquals("a child purpose is listed on its own", "ad_measurement", item.getPurposeId());
            if (item.getType() == ListItem.Type.Category) {
                category = item;
            }
        }
        assertNotNull(category);
        assertEquals("Measurement", category.getText());
        // The row's id is resolved back to its PurposeCategory, and buildCategoryItems must open
        // with a header that carries the category's name.
        PurposeCategory measurement = model.findCategoryById(category.getPurposeId());
        List<ListItem> rows = model.buildCategoryItems(measurement);
        assertTrue(rows.get(0) instanceof CategoryHeaderItem);
        assertEquals("Measurement", ((CategoryHeaderItem) rows.get(0)).getTitle());

        // The category toggle follows its children: with all of them enabled it reads ENABLED, and
        // after one child (ad_measurement) is disabled it reads UNKNOWN, the mixed state.
        model.onCategoryToggled(measurement, DidomiToggle.State.ENABLED);
        assertEquals(DidomiToggle.State.ENABLED, model.getCategoryToggleState(measurement));
        model.applyPurposeState(model.findPurposeById("ad_measurement"), DidomiToggle.State.DISABLED);
        assertEquals(DidomiToggle.State.UNKNOWN, model.getCategoryToggleState(measurement));
    }

    @Test
    public void savingStoresExactlyTheChosenPurposes() {
        ConsentPreferencesViewModel model = preferencesModel();
        // Sets three purposes: ad_measurement is DISABLED and device_storage and
        // content_measurement are ENABLED.
        for (String id : List.of("device_storage", "ad_measurement", "content_measurement")) {
            model.applyPurposeState(model.findPurposeById(id),
                    "ad_measurement".equals(id) ? DidomiToggle.State.DISABLED : DidomiToggle.State.ENABLED);
        }
        // Saving writes the pending choices to the token manager; the close request goes to the
        // null-returning UiProvider proxy.
        model.savePreferencesAndClose();

        assertEquals(ConsentStatus.DISABLE, tokens.getPurposeStatus("ad_measurement"));
        assertEquals(ConsentStatus.ENABLE, tokens.getPurposeStatus("device_storage"));
        // AppsFlyer asks for ad measurement; the others do not.
        assertEquals(ConsentStatus.DISABLE, tokens.getVendorStatusWithPurposes(APPSFLYER));
        assertEquals(ConsentStatus.ENABLE, tokens.getVendorStatusWithPurposes(FIREBASE));
        assertEquals(ConsentStatus.ENABLE, tokens.getVendorStatusWithPurposes(ONESIGNAL));
    }

    /**
     * Callback that ignores every event; buildPurposeListItems requires one, but the test only
     * inspects the items it returns.
     */
    private static final class NoCallback implements PurposeListAdapter.PurposeListCallback {
        public void onShowAllPurposes() { }
        public void onPurposeToggle(ListItem.Type type, String id, DidomiToggle.State state) { }
        public void onPurposeClick(ListItem.Type type, String id) { }
        public void onLearnMore(DataProcessing selection) { }
        public void onBulkToggle(DidomiToggle.State state) { }
    }
}
