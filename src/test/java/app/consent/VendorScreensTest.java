/*
 * Exercises the vendor preference model and its list adapter without opening any screen. A vendor
 * list is laid out in a bare activity, and its AppsFlyer toggle is driven through agree and
 * refuse, with each state persisted and read back as the vendor's stored status. Bulk apply and
 * single-vendor clearing are checked against the model's aggregate answers. The storage-disclosure
 * pager is stepped forward past its end and back again. Every test takes its shared pieces
 * (config, choices, vendors, tokens) from inherited fields and builds its own vendor model from
 * them.
 */
package app.consent;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import io.didomi.sdk.ConsentStatus;
import io.didomi.sdk.DidomiInitializeParameters;
import io.didomi.sdk.Vendor;
import io.didomi.sdk.models.DeviceStorageDisclosure;
import io.didomi.sdk.view.mobile.DidomiToggle;
import kotlinx.coroutines.Dispatchers;

import static org.junit.Assert.*;

/** The vendor screens' lists and models, on the consent pieces built from the shipped configuration. */
@RunWith(RobolectricTestRunner.class)
public class VendorScreensTest extends ConsentPieces {
    /**
     * Id used both to look the vendor up and to read its persisted status, so both sides of each
     * check refer to the same vendor.
     */
    private static final String APPSFLYER = "c:appsflyer-YrPdGF63";

    /**
     * Builds the model over the same choices and vendors objects the tests later read, so the
     * tests can see changes made through the model; a new EventsRepository is passed on each call.
     */
    private VendorPreferencesViewModel vendorsModel() {
        return StorageViewModelFactory.newInstance(apiEvents, config, new EventsRepository(), languages, choices, vendors, logo);
    }

    @Test
    public void aVendorRowToggleIsSavedAsTheVendorsStatus() {
        // A plain, set-up activity supplies the context the adapter inflates its rows with.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        VendorPreferencesViewModel model = vendorsModel();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        // The listener callbacks are left empty because only the row toggles are used and no row
        // click is followed.
        list.setAdapter(new VendorListAdapter(activity, model, new ThemeProvider(config, new LocalizedResources(context)),
                new VendorListAdapter.Listener() {
                    public void onHeaderClicked() { }
                    public void onVendorClicked() { }
                    public void onVendorDetailsClicked() { }
                    public void onPositionClicked(int position) { }
                }));
        // An exact 1080×6000 measure and layout makes the list bind rows without a window; the
        // height must fit every vendor, or the count check below fails.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 6000);

        List<String> names = new ArrayList<>();
        DidomiToggle appsFlyerToggle = null;
        for (int i = 0; i < list.getChildCount(); i++) {
            RecyclerView.ViewHolder holder = list.getChildViewHolder(list.getChildAt(i));
            // Rows held by other holder types are skipped, so names gets vendor titles only and
            // can be compared with the model's sorted vendor count.
            if (holder instanceof VendorViewHolder) {
                ToggleRowBinding row = ToggleRowBinding.bind(holder.itemView);
                names.add(row.title.getText().toString());
                if (row.title.getText().toString().equals("AppsFlyer")) {
                    appsFlyerToggle = row.toggle;
                }
            }
        }
        assertTrue(names.toString(), names.containsAll(List.of("AppsFlyer", "Google Firebase", "OneSignal")));
        // Each sorted vendor must have been bound to a row, which also shows that the 6000 px
        // height was enough.
        assertEquals(model.getSortedVendors().size(), names.size());

        // The preferences screen saves the choices that the vendor rows record: the status that
        // ConsentManager.hasConsent reads (the facade's getVendorStatusWithPurposes) follows the toggle.
        ConsentPreferencesViewModel preferences = new ConsentPreferencesViewModel(apiEvents, config, tokens, urls,
                new EventsRepository(), languages, choices, new UserStatusBuilder(config, tokens, new UserIdStore(this.preferences), vendors),
                unusedUiProvider(), vendors, logo);
        // Purposes are agreed first, so between the two status reads below only the vendor toggle
        // changes.
        preferences.agreeToAllPurposes();
        Vendor appsFlyer = vendors.getVendor(APPSFLYER);
        // A fresh model starts AppsFlyer unset, so the first toggle goes UNKNOWN to ENABLED and
        // the second ENABLED to DISABLED, as the asserts trace.
        assertEquals(DidomiToggle.State.UNKNOWN, appsFlyerToggle.getState());
        appsFlyerToggle.toggle();
        assertTrue(choices.getAgreedVendors().contains(appsFlyer));
        assertEquals(DidomiToggle.State.ENABLED, model.getVendorConsentState(appsFlyer));
        // Choices are persisted before each read because the status is read from the token store,
        // not from the model.
        preferences.persistChoices();
        assertEquals(ConsentStatus.ENABLE, tokens.getVendorStatusWithPurposes(APPSFLYER));
        // The second toggle must move the vendor out of the agreed set and into the disagreed set;
        // both sides are checked so it cannot sit in both.
        appsFlyerToggle.toggle();
        assertTrue(choices.getDisagreedVendors().contains(appsFlyer));
        assertFalse(choices.getAgreedVendors().contains(appsFlyer));
        assertEquals(DidomiToggle.State.DISABLED, model.getVendorConsentState(appsFlyer));
        preferences.persistChoices();
        assertEquals(ConsentStatus.DISABLE, tokens.getVendorStatusWithPurposes(APPSFLYER));

    }

    /** The preferences model's save path never shows or hides a screen. */
    private static UiProvider unusedUiProvider() {
        // A dynamic proxy implements UiProvider with every method throwing, so any UI call on the
        // save path fails the test and names the method.
        return (UiProvider) java.lang.reflect.Proxy.newProxyInstance(UiProvider.class.getClassLoader(),
                new Class<?>[]{UiProvider.class}, (proxy, method, args) -> {
                    throw new AssertionError("unexpected " + method.getName());
                });
    }

    @Test
    public void bulkStateFollowsEveryVendorAndApplyingItSetsThemAll() {
        VendorPreferencesViewModel model = vendorsModel();
        // After ENABLED is applied to all, legitimate interest is allowed for all, and each
        // vendor's consent state reads ENABLED.
        model.applyStatusToAllVendors(DidomiToggle.State.ENABLED);
        assertTrue(model.areAllVendorsLegIntAllowed());
        for (Vendor vendor : model.getSortedVendors()) {
            assertEquals(vendor.getName(), DidomiToggle.State.ENABLED, model.getVendorConsentState(vendor));
        }
        // The asserts show areAllVendorsAllowed is true even with every vendor refused and turns
        // false once one vendor is UNKNOWN, so it tracks that each vendor has a choice, not that
        // each agreed.
        model.applyStatusToAllVendors(DidomiToggle.State.DISABLED);
        assertTrue(model.areAllVendorsAllowed());
        assertFalse(model.areAllVendorsLegIntAllowed());
        // Clearing one vendor's consent leaves it neither agreed nor refused.
        Vendor appsFlyer = vendors.getVendor(APPSFLYER);
        model.setVendorConsent(appsFlyer, DidomiToggle.State.UNKNOWN);
        assertEquals(DidomiToggle.State.UNKNOWN, model.getVendorConsentState(appsFlyer));
        assertFalse(model.areAllVendorsAllowed());
    }

    @Test
    public void vendorDetailTextsAndDisclosuresPageByPage() {
        VendorPreferencesViewModel model = vendorsModel();
        Vendor appsFlyer = vendors.getVendor(APPSFLYER);
        // AppsFlyer's detail texts: it has storage disclosures, a consent purpose detail, and a
        // storage-duration text that names the vendor.
        assertTrue(model.hasDeviceStorageDisclosures(appsFlyer));
        assertNotNull(model.getConsentPurposeDetails(appsFlyer));
        assertTrue(model.getStorageDurationText(appsFlyer).contains("AppsFlyer"));

        // A separate disclosure model is loaded with AppsFlyer's two disclosures, and setIndex(0)
        // selects the first before its fields are checked.
        DeviceStorageViewModel pages = ConfigurationViewModelFactory.newInstance(config, languages, vendors, logo);
        pages.setVendorDisclosures(appsFlyer.getName(), appsFlyer.getDeviceStorageDisclosures());
        assertEquals(2, pages.getDisclosureCount());
        pages.setIndex(0);
        DeviceStorageDisclosure first = pages.getSelectedDisclosure();
        assertEquals("af_install_id", pages.getDisclosureIdentifier(first));
        assertNotNull(pages.getTypeLabel(first));
        assertNotNull(pages.getMaxAgeText(first));
        assertFalse(pages.getPurposesText(first).isEmpty());
        // Index trace: next moves 0 to 1 (af_attribution), next again moves past the end with
        // nothing selected, and previous returns to index 1, not 0.
        pages.nextDisclosure();
        assertEquals("af_attribution", pages.getSelectedDisclosure().getIdentifier());
        // Past the last page there is no disclosure: the pager closes.
        pages.nextDisclosure();
        assertFalse(pages.hasSelectedDisclosure());
        pages.previousDisclosure();
        assertEquals("af_attribution", pages.getSelectedDisclosure().getIdentifier());
    }
}
