/*
 * Loads and shows an app-open ad when the process comes to the foreground. initWithConfig must run
 * first: it stores the config, sets default package prefixes and registers for process and
 * activity lifecycle events. After that, onStart either shows a cached ad or fetches one.
 * showAdIfAllowed passes a chain of gates before showing, and fetchAd refills the cache. The load
 * and show callbacks update the shared ad, loading and showing fields, and each dismissal or show
 * failure calls fetchAd again.
 */
package com.renroren.ads;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import androidx.core.util.Supplier;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.MobileAds;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

/**
 * Single shared instance. It registers itself as an observer of the process lifecycle during init and tracks the
 * latest started or resumed activity, so a cached app-open ad is shown only on that activity.
 */
public final class AppOpenAdsManager implements DefaultLifecycleObserver {

	/**
	 * isAdFresh treats an ad as stale once more than four hours have passed since it loaded.
	 */
	private static final long AD_VALIDITY_MILLIS = TimeUnit.HOURS.toMillis(4);

	/**
	 * Created on the first getInstance call.
	 */
	private static AppOpenAdsManager instance = null;

	private Application application;
	private AppOpenConfig config;

	private boolean initialized = false;
	private boolean sdkInitialized = false;
	private Activity currentActivity = null;
	private long loadTimeMillis = 0L;
	private AppOpenAd appOpenAd = null;
	private boolean loading = false;
	private boolean showing = false;
	/**
	 * One-shot flag: every showAdIfAllowed call that passes the enabled check clears it, and that
	 * call is skipped if it was set.
	 */
	private boolean disableNextAd;
	private Supplier<Boolean> enabledCheck = null;
	/**
	 * When non-null, an activity's class name must start with one of these prefixes.
	 */
	private Set<String> allowedPackages = null;
	/**
	 * When non-null, the whole class name must match this pattern.
	 */
	private Pattern allowedActivityPattern = null;
	private Set<String> excludedActivities = null;

	private final AppOpenAd.AppOpenAdLoadCallback loadCallback = new AppOpenAd.AppOpenAdLoadCallback() {
		@Override
		public void onAdLoaded(AppOpenAd ad) {
			logDebug("ad loaded");
			// Records the load time so isAdFresh can measure the ad's age from it.
			loadTimeMillis = System.currentTimeMillis();
			appOpenAd = ad;
			loading = false;
		}

		@Override
		public void onAdFailedToLoad(LoadAdError adError) {
			logDebug("ad error: " + adError);
			loading = false;
		}
	};

	private final FullScreenContentCallback showCallback = new FullScreenContentCallback() {
		@Override
		public void onAdDismissedFullScreenContent() {
			logDebug("ad dismissed");
			// Clearing the ad makes isAdFresh false, so the fetchAd guard does not skip the
			// reload.
			appOpenAd = null;
			showing = false;
			fetchAd();
		}

		@Override
		public void onAdFailedToShowFullScreenContent(AdError adError) {
			logDebug("error showing ad: " + adError);
			appOpenAd = null;
			fetchAd();
		}

		@Override
		public void onAdShowedFullScreenContent() {
			logDebug("ad showed");
			showing = true;
		}
	};

	public static AppOpenAdsManager getInstance() {
		if (instance == null) {
			instance = new AppOpenAdsManager();
		}
		return instance;
	}

	private boolean isAdFresh() {
		// The test is strict: an ad loaded at t is still fresh at exactly t+4h and expired at
		// t+4h+1ms.
		boolean expired = System.currentTimeMillis() - loadTimeMillis > AD_VALIDITY_MILLIS;
		return appOpenAd != null && !expired;
	}

	/**
	 * If MobileAds.getInitializationStatus() throws IllegalStateException, sdkInitialized stays false and the next call
	 * retries. Returns true only when initWithConfig has also run.
	 */
	private boolean initializeSdk() {
		if (!sdkInitialized) {
			try {
				// Used only as a readiness probe; the returned status is discarded.
				MobileAds.getInitializationStatus();
				sdkInitialized = true;
			} catch (IllegalStateException ignored) {
			}
		}
		return initialized && sdkInitialized;
	}

	public boolean showAdIfAllowed(Activity activity) {
		if (!isEnabled()) {
			logMessage("ignore: disabled");
			return false;
		}

		// The flag is read and cleared before the remaining gates, so it suppresses exactly one
		// call.
		boolean disableNextAppOpenAd = this.disableNextAd;
		this.disableNextAd = false;
		if (disableNextAppOpenAd) {
			logMessage("ignore: disableNextAppOpenAd = true");
			return false;
		}

		if (activity == null) {
			return false;
		}

		if (InterstitialAdHelper.isShowing()) {
			logMessage("ignore: interstitial visible");
			return false;
		}

		// The filters below compare the fully qualified class name.
		String activityName = activity.getClass().getName();

		if (allowedPackages != null) {
			boolean allowed = false;
			for (String packageName : allowedPackages) {
				// Plain prefix test; for example, the prefix a.b accepts a.b.Main and also
				// a.bc.Main.
				if (activityName.startsWith(packageName)) {
					allowed = true;
					break;
				}
			}
			if (!allowed) {
				logMessage("ignore: package not allowed (" + activityName + ")");
				return false;
			}
		}

		if (allowedActivityPattern != null && !allowedActivityPattern.matcher(activityName).matches()) {
			logMessage("ignore: activity not allowed (" + activityName + ")");
			return false;
		}

		if (excludedActivities != null && excludedActivities.contains(activityName)) {
			logMessage("ignore: activity excluded (" + activityName + ")");
			return false;
		}

		if (initializeSdk()) {
			if (!showing) {
				if (isAdFresh()) {
					// Shows only on the activity last recorded by the lifecycle callbacks, so a
					// call that passes any other activity is refused.
					if (activity == currentActivity) {
						logMessage("show ad: " + activityName);
						// The callback is set before show(), so the showed and dismissed events reach
						// showCallback.
						appOpenAd.setFullScreenContentCallback(showCallback);
						appOpenAd.show(activity);
						return true;
					} else {
						logMessage("activity not match");
					}
				} else {
					logMessage("ad not ready: fetch");
					// A missing or stale ad starts a load, but this call still returns false; a
					// later call can show the ad.
					fetchAd();
				}
			} else {
				logMessage("ad is visible");
			}
		} else {
			logMessage("not initialized");
		}

		return false;
	}

	@Override
	public void onStart(LifecycleOwner owner) {
		if (!initializeSdk()) {
			logMessage("ignore: not initialized");
			return;
		}
		// When config.enabled is false, coming to the foreground only preloads an ad.
		if (config.enabled) {
			showAdForCurrentActivity();
		} else {
			fetchAd();
		}
	}

	public void fetchAd() {
		// Each guard avoids a pointless load: SDK not ready, a load already in flight, a fresh ad
		// already cached, or ads disabled.
		if (initializeSdk() && !loading && !isAdFresh() && isEnabled()) {
			logMessage("fetching ad...");
			loading = true;
			// Loads against the application context rather than an activity; the result arrives in
			// loadCallback.
			AppOpenAd.load(application, config.adUnitId, buildAdRequest(), AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, loadCallback);
		}
	}

	public void init(Context context, String adUnitId) {
		initWithConfig(context, new AppOpenConfig(adUnitId));
	}

	public void initWithConfig(Context context, AppOpenConfig config) {
		if (!initialized) {
			// The cast requires getApplicationContext to return an Application.
			this.application = (Application) context.getApplicationContext();
			this.config = config;
			// These defaults replace any prefixes set earlier, and a later setAllowedPackages call
			// replaces them.
			setAllowedPackages("com.renroren", "com.bridemex");
			initialized = true;

			// Process foreground events then reach onStart.
			ProcessLifecycleOwner.get().getLifecycle().addObserver(this);

			application.registerActivityLifecycleCallbacks(activityCallbacks);
		} else {
			logMessage("Already initialized");
		}
	}

	public boolean isEnabled() {
		// Ads count as enabled when no check is installed.
		return enabledCheck == null || enabledCheck.get();
	}

	public void setAllowedPackages(String... packageNames) {
		allowedPackages = new HashSet<>(Arrays.asList(packageNames));
	}

	public void setEnabledCheck(Supplier<Boolean> check) {
		enabledCheck = check;
	}

	@SafeVarargs
	public final void setExcludedActivities(Class<? extends Activity>... classes) {
		HashSet<String> set = new HashSet<>(classes.length);
		for (Class<? extends Activity> clazz : classes) {
			set.add(clazz.getName());
		}
		excludedActivities = set;
	}

	private AdRequest buildAdRequest() {
		AdRequest.Builder request = InterstitialAdHelper.createRequest();

		return request.build();
	}

	public boolean showAdForCurrentActivity() {
		// currentActivity may be null, and showAdIfAllowed then returns false.
		return showAdIfAllowed(currentActivity);
	}

	// Intentionally a no-op.
	private static void logMessage(String message) {
	}

	static void logDebug(String message) {
		logMessage(message);
	}

	private final Application.ActivityLifecycleCallbacks activityCallbacks = new Application.ActivityLifecycleCallbacks() {
		@Override
		public void onActivityCreated(Activity activity, Bundle bundle) {

		}

		@Override
		public void onActivityStarted(Activity activity) {
			// Both start and resume update the tracked activity, so the most recent activity to
			// come forward wins.
			currentActivity = activity;
		}

		@Override
		public void onActivityResumed(Activity activity) {
			currentActivity = activity;
		}

		@Override
		public void onActivityPaused(Activity activity) {

		}

		@Override
		public void onActivityStopped(Activity activity) {

		}

		@Override
		public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

		}

		@Override
		public void onActivityDestroyed(Activity activity) {
			// Clears only when the tracked activity itself is destroyed, so destroying a
			// background activity keeps the reference.
			if (activity == currentActivity) {
				currentActivity = null;
			}
		}
	};

	public static class AppOpenConfig {
		public final String adUnitId;
		/**
		 * When false, onStart fetches an ad instead of showing one.
		 */
		public boolean enabled = true;

		public AppOpenConfig(String adUnitId) {
			this.adUnitId = adUnitId;
		}
	}
}
