/*
 * Robolectric tests that start consent collection on a bare AppCompatActivity through
 * ConsentManager.requestConsent and wait for the SDK's notice. They then drive its buttons, the
 * purposes sheet and the detail dialogs, found by fragment tag. They check the texts shown, where
 * views stand in the window, how toggles enable the save and bottom-bar buttons, and what
 * hasConsent and the recorded callback report afterwards. Each test starts from
 * ConsentTestSupport.newProcess with the notice open. The helpers search only the list rows
 * currently laid out, so rows further down need scrollToEnd first.
 */
package app.consent;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;


import consent.ConsentManager;
import consent.ConsentTestSupport;
import io.didomi.sdk.view.mobile.DidomiToggle;

import static consent.ConsentTestSupport.waitFor;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The notice and the preferences, opened by ConsentManager.requestConsent as the start chain does. */
@RunWith(RobolectricTestRunner.class)
public class ConsentNoticeFlowTest {
    /**
     * Fragment tags under which the SDK adds its dialogs; waitFor polls the fragment manager for
     * them.
     */
    private static final String NOTICE = "io.didomi.dialog.CONSENT_BOTTOM";
    private static final String PURPOSES = "io.didomi.dialog.PURPOSES";
    private static final String APPSFLYER = "c:appsflyer-YrPdGF63";

    private AppCompatActivity activity;
    private FragmentManager fragments;
    /**
     * Records which callback ran. A run of both would read "grantedneeds", so the equality checks
     * also prove that only one ran.
     */
    private final StringBuilder outcome = new StringBuilder();

    @Before
    public void openNotice() {
        ConsentTestSupport.newProcess();
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        fragments = activity.getSupportFragmentManager();
        ConsentManager.requestConsent(activity, () -> outcome.append("granted"), () -> outcome.append("needs"));
        // Waits for the view too, not only the fragment, because notice() calls requireView.
        waitFor(() -> fragments.findFragmentByTag(NOTICE) != null && fragments.findFragmentByTag(NOTICE).getView() != null);
    }

    private View notice(int id) {
        return fragments.findFragmentByTag(NOTICE).requireView().findViewById(id);
    }

    @Test
    public void noticeShowsTheConfiguredTextsAndAgreeStoresConsentAndGoesOn() {
        assertTrue(((TextView) notice(R.id.descriptionText)).getText().toString().startsWith("We and our partners"));
        TextView agree = (TextView) notice(R.id.button_notice_footer_agree);
        assertEquals("Agree and close", agree.getText().toString());
        assertEquals("Learn more", ((TextView) notice(R.id.secondaryButton)).getText().toString());
        // No consent before the user chooses.
        assertFalse(ConsentManager.hasConsent(APPSFLYER));

        agree.performClick();
        waitFor(() -> fragments.findFragmentByTag(NOTICE) == null);
        // Closing the notice runs onGranted once and onNeedsRequest not at all.
        assertEquals("granted", outcome.toString());
        assertTrue(ConsentManager.hasConsent(APPSFLYER));
        // Agree covers the other custom vendor as well.
        assertTrue(ConsentManager.hasConsent("c:onesignal-w9NWTrcg"));
    }

    @Test
    @Config(qualifiers = "fr")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theNoticesTwoLinksShowWholeAndApartInFrench() {
        TextView partners = (TextView) notice(R.id.primaryButton), more = (TextView) notice(R.id.secondaryButton);
        // The partners link ends at or before the left edge of Learn more, so the two sit side by
        // side without overlapping.
        assertTrue(partners.getRight() <= more.getLeft());
        for (TextView link : new TextView[]{partners, more}) {
            // No ellipsis on the last line, so the link's text is not cut short.
            assertEquals(0, link.getLayout().getEllipsisCount(link.getLineCount() - 1));
            // The laid-out text fits inside the view's height less its padding, so no line is
            // clipped.
            assertTrue(link.getLayout().getHeight() <= link.getHeight() - link.getTotalPaddingTop() - link.getTotalPaddingBottom());
        }
    }

    @Test
    public void learnMoreOpensThePurposes() {
        notice(R.id.secondaryButton).performClick();
        waitFor(() -> fragments.findFragmentByTag(PURPOSES) != null);
        // Learn more opens the purposes without the OPEN_VENDORS argument; the partners link sets
        // it, as the next test checks.
        assertFalse(fragments.findFragmentByTag(PURPOSES).requireArguments().getBoolean("OPEN_VENDORS"));
    }

    @Test
    public void thePartnersLinkOpensThePreferencesOnThePartners() {
        assertEquals("View our partners", ((TextView) notice(R.id.primaryButton)).getText().toString());
        notice(R.id.primaryButton).performClick();
        waitFor(() -> fragments.findFragmentByTag("io.didomi.dialog.VENDORS") != null);
        // The partners link adds the purposes sheet with OPEN_VENDORS true, as well as the vendors
        // dialog.
        assertTrue(fragments.findFragmentByTag(PURPOSES).requireArguments().getBoolean("OPEN_VENDORS"));
    }

    /**
     * Opens the purposes sheet through Learn more and returns its list once the sheet has a view.
     */
    private RecyclerView purposesList() {
        notice(R.id.secondaryButton).performClick();
        waitFor(() -> fragments.findFragmentByTag(PURPOSES) != null && fragments.findFragmentByTag(PURPOSES).getView() != null);
        return fragments.findFragmentByTag(PURPOSES).requireView().findViewById(R.id.purposesList);
    }

    /** Scrolls the list to its end as a user does: the scroll settles, then the sheet sees where it stopped. */
    private static void scrollToEnd(RecyclerView list) {
        list.smoothScrollToPosition(list.getAdapter().getItemCount() - 1);
        // Robolectric's paused main looper runs the smooth scroll only as time advances; two
        // seconds of looper time let it run out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /** Where the view stands in its window: top and bottom. */
    private static int[] span(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // For example, a view at y 300 that is 48 px high gives {300, 348}.
        return new int[]{at[1], at[1] + view.getHeight()};
    }

    private static DidomiToggle bulkToggle(RecyclerView list) {
        // Runs pending layout first so the children reflect the latest state.
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < list.getChildCount(); i++) {
            RecyclerView.ViewHolder holder = list.getChildViewHolder(list.getChildAt(i));
            if (holder instanceof PurposeBulkViewHolder) {
                return BulkToggleRowBinding.bind(holder.itemView).toggle;
            }
        }
        // Only rows on screen are searched, so a bulk row scrolled out of view fails here.
        throw new AssertionError("no bulk row");
    }

    /** The purpose (or category) row whose name is given, as the sheet lays it out in the window. */
    private static PurposeToggleItemBinding row(RecyclerView list, String name) {
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < list.getChildCount(); i++) {
            RecyclerView.ViewHolder holder = list.getChildViewHolder(list.getChildAt(i));
            if (holder instanceof PurposeItemViewHolder) {
                PurposeToggleItemBinding row = PurposeToggleItemBinding.bind(holder.itemView);
                // Matched by the trimmed description text; the first matching row wins.
                if (row.descriptionText.getText().toString().trim().equals(name)) {
                    return row;
                }
            }
        }
        throw new AssertionError("no row " + name);
    }

    @Test
    public void thePurposesShowTheirRowsAndAgreeOrDisagreeToAllOnceScrolledToTheEnd() {
        RecyclerView list = purposesList();
        View sheet = fragments.findFragmentByTag(PURPOSES).requireView();
        assertTrue(list.getHeight() > 0);
        row(list, "Store and/or access information on a device");
        row(list, "Measurement");
        // The row of an essential purpose shows ESSENTIAL as its title.
        assertEquals("ESSENTIAL", row(list, "Push messages").titleText.getText().toString());
        View agree = sheet.findViewById(R.id.button_purpose_bottom_bar_agree);
        View disagree = sheet.findViewById(R.id.button_purpose_bottom_bar_disagree);
        // Both bottom-bar buttons stay disabled until the list has been scrolled to its end.
        assertFalse(agree.isEnabled() || disagree.isEnabled());

        scrollToEnd(list);
        // Looked up after the scroll, where this row is laid out.
        row(list, "Select basic ads");
        View last = list.getLayoutManager().findViewByPosition(list.getAdapter().getItemCount() - 1);
        assertEquals("VIEW OUR PARTNERS", ((TextView) last).getText().toString());
        // The last item's bottom lies within the list's bottom, so the item shows whole inside the
        // list.
        assertTrue(span(last)[1] <= span(list)[1]);
        assertTrue(agree.isEnabled() && disagree.isEnabled());
    }

    @Test
    public void purposesShowByCategoryAndAToggleThenSaveStoresTheChoiceAndCloses() {
        RecyclerView list = purposesList();
        io.didomi.sdk.purpose.mobile.PurposeSaveView save = fragments.findFragmentByTag(PURPOSES).requireView().findViewById(R.id.saveView);
        row(list, "Measurement").toggle.setState(DidomiToggle.State.DISABLED);
        // Setting one purpose alone does not enable Save while another purpose has no choice.
        assertFalse("a purpose has no choice yet", save.getSaveButton().isEnabled());
        bulkToggle(list).setState(DidomiToggle.State.ENABLED);
        // The bulk toggle gives every purpose a choice; Measurement is then turned off again, and
        // Save becomes enabled.
        row(list, "Measurement").toggle.setState(DidomiToggle.State.DISABLED);
        assertTrue(save.getSaveButton().isEnabled());
        save.getSaveButton().performClick();
        // Saving closes both the purposes sheet and the notice.
        waitFor(() -> fragments.findFragmentByTag(PURPOSES) == null && fragments.findFragmentByTag(NOTICE) == null);
        // With Measurement off, the saved choices leave this vendor without consent. onGranted
        // still runs, because choices are now on record.
        assertFalse(ConsentManager.hasConsent(APPSFLYER));
        assertEquals("granted", outcome.toString());
    }

    @Test
    public void theAdditionalDataProcessingLinkOpensItsText() {
        RecyclerView list = purposesList();
        scrollToEnd(list);
        // Keeps the last additional-text row laid out, if there is more than one.
        TextView additional = null;
        for (int i = 0; i < list.getChildCount(); i++) {
            RecyclerView.ViewHolder holder = list.getChildViewHolder(list.getChildAt(i));
            if (holder instanceof VendorTextViewHolder) {
                additional = (TextView) holder.itemView;
            }
        }
        assertNotNull(additional);
        android.text.Spanned text = (android.text.Spanned) additional.getText();
        android.text.style.ClickableSpan[] links = text.getSpans(0, text.length(), android.text.style.ClickableSpan.class);
        assertTrue(links.length > 0);
        // The link's own text, to compare with the detail's title.
        String name = text.subSequence(text.getSpanStart(links[0]), text.getSpanEnd(links[0])).toString();
        // Invokes the span as a tap on it would.
        links[0].onClick(additional);
        String tag = "io.didomi.dialog.ADDITIONAL_DATA_PROCESSING_DETAIL";
        waitFor(() -> fragments.findFragmentByTag(tag) != null && fragments.findFragmentByTag(tag).getView() != null);
        View detail = fragments.findFragmentByTag(tag).requireView();
        assertEquals(name, ((TextView) detail.findViewById(R.id.detail_text)).getText().toString());
        View description = detail.findViewById(R.id.description_text);
        // The description has height and ends inside the root view, so it is not pushed off the
        // window.
        assertTrue(description.getHeight() > 0 && span(description)[1] <= detail.getRootView().getHeight());
    }

    @Test
    public void aPurposeRowOpensItsDetailAndTheCategoryRowItsPurposes() {
        RecyclerView list = purposesList();
        row(list, "Store and/or access information on a device").getRoot().performClick();
        waitFor(() -> fragments.findFragmentByTag("io.didomi.dialog.PURPOSE_DETAIL") != null
                && fragments.findFragmentByTag("io.didomi.dialog.PURPOSE_DETAIL").getView() != null);
        View detail = fragments.findFragmentByTag("io.didomi.dialog.PURPOSE_DETAIL").requireView();
        assertEquals("Store and/or access information on a device", ((TextView) detail.findViewById(R.id.detail_text)).getText().toString());
        // On the phone's window the description and the consent toggle stand between the back button and the save bar.
        int[] back = span(detail.findViewById(R.id.back_button)), save = span(detail.findViewById(R.id.save_view));
        for (int id : new int[]{R.id.detail_text, R.id.description_text, R.id.consent_toggle}) {
            int[] view = span(detail.findViewById(id));
            // Each view has height, starts at or below the back button's bottom and ends at or
            // above the save bar's top. For example, back {0, 96} and save {1800, 1900} admit a
            // view at {100, 400}.
            assertTrue(view[1] > view[0] && view[0] >= back[1] && view[1] <= save[0]);
        }
        ((DidomiToggle) detail.findViewById(R.id.consent_toggle)).setState(DidomiToggle.State.DISABLED);
        // The detail's toggle writes through to the purpose row in the list.
        assertEquals(DidomiToggle.State.DISABLED, row(list, "Store and/or access information on a device").toggle.getState());

        // Measurement is a category row, so its click opens the category detail instead.
        row(list, "Measurement").getRoot().performClick();
        waitFor(() -> fragments.findFragmentByTag("io.didomi.dialog.CATEGORY_DETAIL") != null
                && fragments.findFragmentByTag("io.didomi.dialog.CATEGORY_DETAIL").getView() != null);
        RecyclerView category = fragments.findFragmentByTag("io.didomi.dialog.CATEGORY_DETAIL").requireView().findViewById(R.id.recycler_view);
        row(category, "Measure ad performance").toggle.setState(DidomiToggle.State.DISABLED);
        // row throws when nothing matches, so this line checks that the second purpose is listed.
        row(category, "Measure content performance");
    }
}
