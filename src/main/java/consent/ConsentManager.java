package consent;

import android.app.Activity;
import android.app.Application;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;

import com.bridemex.cdlusafreemium.R;

import io.didomi.sdk.ConsentStatus;
import io.didomi.sdk.Didomi;
import io.didomi.sdk.DidomiInitializeParameters;
import io.didomi.sdk.exceptions.DidomiNotReadyException;

/**
 * Joins the app's start chain and settings to the consent SDK's facade. It keeps no consent state
 * of its own: every answer comes from the facade, which reads the stored choices.
 */
public final class ConsentManager {
	private static final String TAG = "ConsentManager";

	private ConsentManager() {
	}

	/**
	 * Starts the SDK once per process, with the app's key and the configuration that ships in the
	 * assets (remote configuration off); the app ships the TV screens, so the SDK may run on a TV.
	 */
	private static Didomi initialize(Activity activity) {
		Didomi didomi = Didomi.getInstance();
		if (didomi.isInitialized())
			return didomi;
		Application app = activity.getApplication();
		DidomiInitializeParameters parameters = new DidomiInitializeParameters(
				app.getString(R.string.consent_api_key), null, null, null, true, null, null, null, true);
		try {
			didomi.initialize(app, parameters);
		} catch (Exception e) {
			Log.e(TAG, "Consent SDK could not start", e);
		}
		return didomi;
	}

	/**
	 * Shows the notice when consent must be collected, and goes on when it closes: onGranted runs
	 * when the user's choices are on record (each SDK then checks its own vendor), onNeedsRequest
	 * when no choice is on record or the SDK could not start, so the SDKs stay off.
	 */
	public static void requestConsent(Activity activity, Runnable onGranted, Runnable onNeedsRequest) {
		final Didomi didomi = initialize(activity);
		didomi.onError(onNeedsRequest);
		didomi.onReady(() -> {
			try {
				if (!didomi.shouldConsentBeCollected()) {
					onGranted.run();
					return;
				}
				didomi.onUiClosed(() -> proceed(didomi, onGranted, onNeedsRequest));
				didomi.setupUI((FragmentActivity) activity);
			} catch (DidomiNotReadyException e) {
				onNeedsRequest.run();
			}
		});
	}

	private static void proceed(Didomi didomi, Runnable onGranted, Runnable onNeedsRequest) {
		try {
			if (!didomi.shouldConsentBeCollected()) {
				onGranted.run();
				return;
			}
		} catch (DidomiNotReadyException e) {
			Log.e(TAG, "Consent SDK not ready", e);
		}
		onNeedsRequest.run();
	}

	/**
	 * Whether the user consented to the vendor (and to the purposes it asks for); false until the
	 * SDK is ready.
	 */
	public static boolean hasConsent(String vendorId) {
		try {
			return Didomi.getInstance().getVendorConsentStatus(vendorId) == ConsentStatus.ENABLE;
		} catch (DidomiNotReadyException e) {
			return false;
		}
	}

	/**
	 * Opens the preferences; onClosed runs when they close (at once if the SDK cannot show them).
	 */
	public static void showPrivacyOptions(FragmentActivity activity, Runnable onClosed) {
		Didomi didomi = initialize(activity);
		didomi.onError(onClosed);
		didomi.onReady(() -> {
			try {
				didomi.onUiClosed(onClosed);
				didomi.showPreferences(activity);
			} catch (DidomiNotReadyException e) {
				onClosed.run();
			}
		});
	}
}
