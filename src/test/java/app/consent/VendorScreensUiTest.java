package app.consent;

import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

import io.didomi.sdk.Didomi;
import io.didomi.sdk.DidomiInitializeParameters;
import io.didomi.sdk.view.mobile.DidomiToggle;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The vendor screens as the preferences open them: list, detail, disclosures, user info. */
@RunWith(RobolectricTestRunner.class)
public class VendorScreensUiTest {

    @Before
    @After
    public void reset() {
        ReflectionHelpers.setField(Didomi.Companion, "instance", null);
        ReflectionHelpers.setStaticField(DidomiComponentHolder.class, "component", null);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private AppCompatActivity vendorsOpen() throws Exception {
        Didomi didomi = Didomi.getInstance();
        android.app.Application app = RuntimeEnvironment.getApplication();
        didomi.initialize(app, new DidomiInitializeParameters(app.getString(com.bridemex.cdlusafreemium.R.string.consent_api_key),
                null, null, null, true, null, null, null, false));
        for (int i = 0; i < 200 && !didomi.isReady(); i++) {
            Thread.sleep(20);
            idle();
        }
        assertTrue(didomi.isReady());
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        didomi.showPreferences(activity, "vendors");
        idle();
        return activity;
    }

    private static <T extends Fragment> T find(FragmentManager fm, String tag) {
        @SuppressWarnings("unchecked") T fragment = (T) fm.findFragmentByTag(tag);
        assertNotNull(tag, fragment);
        return fragment;
    }

    private static View rowOf(RecyclerView list, String name) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 6000);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.title);
            if (title != null && title.getText().toString().equals(name)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError(name + " not listed");
    }

    @Test
    public void vendorListTogglesAVendorAndOpensItsDetailDisclosuresAndTheUserInfo() throws Exception {
        AppCompatActivity activity = vendorsOpen();
        VendorsFragment vendors = find(activity.getSupportFragmentManager(), "io.didomi.dialog.VENDORS");
        RecyclerView list = vendors.requireView().findViewById(R.id.vendors_list);
        rowOf(list, "Google Firebase");
        rowOf(list, "OneSignal");
        View appsFlyer = rowOf(list, "AppsFlyer");
        DidomiToggle toggle = appsFlyer.findViewById(R.id.toggle);
        toggle.toggle();
        assertEquals(DidomiToggle.State.ENABLED, toggle.getState());

        appsFlyer.performClick();
        idle();
        VendorDetailSheetFragment detail = find(vendors.getChildFragmentManager(), "io.didomi.dialog.VENDOR_DETAIL");
        View page = detail.requireView();
        assertEquals("AppsFlyer", ((TextView) page.findViewById(R.id.vendor_title)).getText().toString());
        assertEquals(DidomiToggle.State.ENABLED, ((DidomiToggle) page.findViewById(R.id.vendor_consent_toggle)).getState());
        assertFalse(((TextView) page.findViewById(R.id.vendor_consent_dataprocessing_list)).getText().toString().isEmpty());
        RecyclerView disclosures = page.findViewById(R.id.vendor_device_storage_disclosures_list);
        disclosures.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        disclosures.layout(0, 0, 1080, 2000);
        assertEquals(2, disclosures.getChildCount());
        disclosures.getChildAt(0).performClick();
        idle();

        DeviceStorageDisclosureFragment pager = find(detail.getChildFragmentManager(), "io.didomi.dialog.DEVICE_STORAGE_DISCLOSURE");
        StorageDetailFragment first = find(pager.getChildFragmentManager(), "io.didomi.dialog.DISCLOSURE_CONTENT");
        assertEquals("af_install_id", ((TextView) first.requireView().findViewById(R.id.disclosure_name)).getText().toString());
        pager.requireView().findViewById(R.id.button_disclosures_next).performClick();
        idle();
        StorageDetailFragment second = find(pager.getChildFragmentManager(), "io.didomi.dialog.DISCLOSURE_CONTENT");
        assertEquals("af_attribution", ((TextView) second.requireView().findViewById(R.id.disclosure_name)).getText().toString());
        pager.requireView().findViewById(R.id.button_disclosures_next).performClick();
        idle();
        assertNull(detail.getChildFragmentManager().findFragmentByTag("io.didomi.dialog.DEVICE_STORAGE_DISCLOSURE"));

        ((DialogFragment) detail).dismiss();
        idle();
        list.getChildAt(0).findViewById(R.id.button).performClick();
        idle();
        UserInfoDialogFragment info = find(vendors.getChildFragmentManager(), "io.didomi.dialog.USER_INFO");
        String text = ((TextView) info.requireView().findViewById(R.id.description_view)).getText().toString();
        assertTrue(text, text.contains(new UserIdStore(android.preference.PreferenceManager
                .getDefaultSharedPreferences(activity)).getUserId()));
        // Its labelled copy button puts the same text on the clipboard.
        TextView copy = info.requireView().findViewById(R.id.copy_button);
        assertEquals("Copy to clipboard", copy.getText().toString());
        copy.performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(text, clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // A partner scrolled to the top of a short list and switched is read out by its state alone.
        ((androidx.recyclerview.widget.LinearLayoutManager) list.getLayoutManager())
                .scrollToPositionWithOffset(list.getChildAdapterPosition(rowOf(list, "AppsFlyer")), 0);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 200);
        DidomiToggle top = list.getChildAt(0).findViewById(R.id.toggle);
        top.toggle();
        assertEquals(DidomiToggle.State.ENABLED, top.getState());
        assertEquals("Enabled", String.valueOf(top.getContentDescription()));

        // The footer's save closes the vendor list, back to the purposes that it was opened over.
        info.dismiss();
        idle();
        vendors.requireView().findViewById(R.id.footer_button).performClick();
        idle();
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("io.didomi.dialog.VENDORS"));
    }

    /** A finger's swipe up over the view, sent to the window it shows in: down, moves over 300 ms, up. */
    private static void swipeUp(View over) {
        View window = over.getRootView();
        int[] at = new int[2];
        over.getLocationInWindow(at);
        float x = at[0] + over.getWidth() / 2f, from = at[1] + over.getHeight() * 0.85f, to = at[1] + over.getHeight() * 0.15f;
        long down = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, from, 0));
        for (int i = 1; i <= 12; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
            window.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x, from + (to - from) * i / 12, 0));
        }
        window.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, to, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    @Config(qualifiers = "fr-w320dp-h470dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theVendorDetailScrollsToItsLastRowInFrenchOnASmallPhone() throws Exception {
        VendorsFragment vendors = find(vendorsOpen().getSupportFragmentManager(), "io.didomi.dialog.VENDORS");
        rowOf(vendors.requireView().findViewById(R.id.vendors_list), "Google Advertising Products IAB TCF").performClick();
        idle();
        VendorDetailSheetFragment detail = find(vendors.getChildFragmentManager(), "io.didomi.dialog.VENDOR_DETAIL");
        View last = detail.requireView().findViewById(R.id.vendor_cookies_section_disclaimer);
        swipeUp(detail.requireView());
        Rect seen = new Rect();
        assertTrue(last.getHeight() > 0 && last.getGlobalVisibleRect(seen) && seen.height() == last.getHeight());
    }
}
