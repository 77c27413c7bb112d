/*
 * Runs under television resource qualifiers on the graph ConsentPieces builds, testing the TV
 * purposes model and its list. tvModel wires a PurposesViewModel with a UiProvider proxy that
 * answers every call with null. The first test binds the model's items to a RecyclerView, collects
 * the switch of each purpose row, clicks the first one and checks that the purpose is recorded in
 * the shared choices. The second drives the bulk switch on and off and checks every purpose item,
 * the enabled set and the bulk item.
 */
package app.consent;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import io.didomi.sdk.DidomiInitializeParameters;
import io.didomi.sdk.Purpose;
import io.didomi.sdk.view.ctv.DidomiTVSwitch;
import kotlinx.coroutines.Dispatchers;

import static org.junit.Assert.*;

/** The TV consent screens' models and lists on the consent pieces built from the shipped configuration. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "television")
public class TvConsentTest extends ConsentPieces {
    private PurposesViewModel tvModel() {
        // Dynamic proxy whose handler returns null for every method, so screen requests from the
        // model have no effect.
        UiProvider noScreens = (UiProvider) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{UiProvider.class}, (proxy, method, args) -> null);
        UserStatusBuilder status = new UserStatusBuilder(config, tokens,
                new UserIdStore(PreferenceManager.getDefaultSharedPreferences(context)), vendors);
        return new PurposesViewModel(apiEvents, config, tokens, urls, new EventsRepository(), languages, choices,
                status, noScreens, vendors, logo);
    }

    @Test
    public void tvPurposesListShowsASwitchPerPurposeAndASwitchRecordsTheChoice() {
        PurposesViewModel model = tvModel();
        List<Purpose> changed = new ArrayList<>();
        // Forwards the bulk and per-purpose switch events to the model and records each changed
        // purpose; focus, selection, back and extra-data events are ignored.
        PurposeAdapter.Callback callback = new PurposeAdapter.Callback() {
            public void onBulkChanged(boolean checked) { model.setAllPurposesConsent(checked); }
            public void onPurposeChanged(Purpose purpose, boolean checked) { changed.add(purpose); model.setPurposeConsent(purpose, checked); }
            public void onPurposeSelected(Purpose purpose) { }
            public void onAdditionalDataClick(int index, DataProcessing dataProcessing) { }
            public void onBack() { }
            public void onItemFocused(int position) { }
        };
        AppCompatActivity activity = Robolectric.setupActivity(AppCompatActivity.class);
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(new PurposeAdapter(callback, model.buildItems()));
        // The list is given a fixed 1920 × 4000 px size and measured and laid out explicitly, so
        // its rows exist as children before any frame runs; the count check below relies on all
        // purpose rows fitting in that height.
        activity.setContentView(list, new FrameLayout.LayoutParams(1920, 4000));
        list.measure(1920, 4000);
        list.layout(0, 0, 1920, 4000);

        List<DidomiTVSwitch> switches = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        // Only PurposeViewHolder rows are kept, so other rows in the list are not counted as
        // purpose switches.
        for (int i = 0; i < list.getChildCount(); i++) {
            RecyclerView.ViewHolder holder = list.getChildViewHolder(list.getChildAt(i));
            if (holder instanceof PurposeViewHolder) {
                switches.add(holder.itemView.findViewById(R.id.tv_switch));
                titles.add(((TextView) holder.itemView.findViewById(R.id.switch_title)).getText().toString());
            }
        }
        assertEquals(model.buildPurposeItems().size(), switches.size());
        assertTrue(titles.toString(), titles.contains("Store and/or access information on a device"));

        DidomiTVSwitch first = switches.get(0);
        // One click must check the switch, reach onPurposeChanged exactly once, and through
        // setPurposeConsent put that purpose into the shared enabled set.
        first.performClick();
        assertTrue(first.isChecked());
        assertEquals(1, changed.size());
        assertTrue(choices.getEnabledPurposes().contains(changed.get(0)));
    }

    @Test
    public void tvBulkSwitchEnablesAndDisablesEveryPurpose() {
        PurposesViewModel model = tvModel();
        // Turning everything on must check every purpose item. Turning everything off must empty
        // the shared enabled set and leave the bulk item unchecked.
        model.setAllPurposesConsent(true);
        for (TvPurposeListItem.Purpose item : model.buildPurposeItems()) {
            assertTrue(item.getTitle(), item.isChecked());
        }
        model.setAllPurposesConsent(false);
        assertTrue(choices.getEnabledPurposes().isEmpty());
        assertFalse(model.createBulkActionItem().isChecked());
    }
}
