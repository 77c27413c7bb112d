/*
 * Startup gate that settles pro status, region, consent, notification permission and ad loading,
 * then opens MainActivity with any deep-link data. A VIEW deep link that arrives once splashShown
 * is true skips straight to MainActivity. Otherwise the chain runs checkProPurchase,
 * onBillingReady, onBillingResult, showRegionOrProceed (a region dialog if none is chosen),
 * showRegion, checkConsent, then onConsentGranted or checkNotifications, and finally
 * requestAdsOrProceed. Non-pro users then wait for an interstitial to load or fail, or for a
 * 10-second timeout, and pro users wait 2 seconds. proceedOnce nulls its two action fields so only
 * the first of these events opens MainActivity.
 */
package com.bridemex.drivingtest;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.core.app.ActivityCompat;

import com.appsflyer.AppsFlyerLib;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.messaging.FirebaseMessaging;
import com.renroren.ads.AppOpenAdsManager;
import com.renroren.ads.InterstitialAdHelper;
import com.onesignal.OneSignal;
import com.bridemex.cdlusafreemium.R;
import com.bridemex.drivingtest.firebase.FirebaseHelper;

import adlisteners.InterstitialCallback;
import ads.AdManager;

import billing.BillingManager;
import billing.BillingProduct;

import app.main.AppSettings;

import consent.ConsentManager;

import app.database.QuestionRepository;
import app.database.RegionInfo;

import monitoring.CrashReporter;

public class SplashActivity extends BaseActivity
{
	public static boolean splashShown = false;

	private Handler handler;
	/**
	 * Fallback delay in milliseconds, used by loadInterstitial, after which the splash moves on
	 * even if the ad never loads or fails.
	 */
	private final int timeoutMillis = 10000;
	private String testName = null;
	private Integer numQuestions = null;
	private String host = null;

	// Activity Life cycle
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// handler is null when onCreate took the deep-link shortcut; removing its callbacks stops
		// a pending delayed proceedOnce from opening MainActivity after this activity is gone.
		if (handler != null) {
			handler.removeCallbacksAndMessages(null);
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Deep Link
		if (parseDeepLink() && splashShown) {
			openMain(false);
		} else {
			setContentView(R.layout.splashscreen);
			handler = new Handler(Looper.getMainLooper());
			// Test mode is switched off before checkProPurchase, so the purchase check below runs
			// with it off.
			BillingManager.setTestMode(false);
			checkProPurchase();
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// The chain continues whatever the grant results are.
		requestAdsOrProceed();
	}

	private boolean parseDeepLink() {
		Intent intent = getIntent();
		Uri data = intent.getData();
		boolean started = false;
		if (data != null) {
			// started is true only for a VIEW intent carrying data; any other intent, even one
			// with data, goes through the full splash chain.
			started = intent.getAction().equals(Intent.ACTION_VIEW);

			// A query of "?t=mock&nq=20" gives testName "mock" and numQuestions 20; a non-numeric
			// nq is logged and numQuestions stays null.
			host = data.getHost();
			testName = data.getQueryParameter("t");
			if (testName != null)
				Log.d("deeplink", "Test = " + testName);
			String strNumQuestions = data.getQueryParameter("nq");
			if (strNumQuestions != null) {
				try {
					numQuestions = Integer.parseInt(strNumQuestions);
					Log.d("deeplink", "deepLinkNumQuestions = " + numQuestions);
				}
				catch (Exception e) {
					Log.d("deeplink", "Error al recibir el nº de preguntas: " + e.getMessage());
				}
			}
		}
		return started;
	}

	// Splash Screen Finished Event

	private Runnable failedAction = this::proceedOnce;
	/**
	 * Both actions point at proceedOnce; once it clears them, the ad callbacks in loadInterstitial
	 * find null and do nothing.
	 */
	private Runnable loadedAction = this::proceedOnce;

	// Opens the main screen only on the first call
	private void proceedOnce() {
		// After the first call both fields are null, so later calls from the timeout, the load
		// callback or the failure callback return here.
		if (failedAction == null || loadedAction == null)
			return;
		failedAction = null;
		loadedAction = null;

		openMain(true);
	}

	private void onConsentGranted() {
		initSdks();

		// Non-pro users get the interstitial SDK initialised and an app-open ad prefetched before
		// the notification step.
		if (AppHelper.getProState() != 1) {
			// Initialize Ads
			InterstitialAdHelper.initialize(this, getString(R.string.app_amazon_key));

			// Preload
			AppOpenAdsManager.getInstance().fetchAd();
		}

		checkNotifications();
	}

	private void onBillingResult(BillingManager.Result result) {
		// Only SUCCESS marks the user as pro; any other result is treated as not pro.
		AppHelper.setProUpgrade(result == BillingManager.Result.SUCCESS);
		showRegionOrProceed();
	}

	private void openMain(boolean fade) {
		Intent intent = new Intent(this, MainActivity.class);
		// The keys are put even when their values are null; numQuestions is an Integer and goes in
		// as a Serializable extra, which MainActivity's getIntExtra still reads, falling back to
		// its default when the value is null.
		intent.putExtra("test", testName);
		intent.putExtra("num_questions", numQuestions);
		intent.putExtra("host", host);

		// NEW_TASK with CLEAR_TASK starts MainActivity as the root of a fresh task, so Back does
		// not lead back here.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
				| Intent.FLAG_ACTIVITY_CLEAR_TASK);
		finish();
		startActivity(intent);

		// The deep-link shortcut passes false, so MainActivity appears without a transition
		// animation.
		if (!fade)
			overridePendingTransition(0, 0);
	}

	private void checkNotifications() {
		// On API 33 and above, when no rationale is needed, the notification prompt is shown and
		// either answer continues to requestAdsOrProceed; in every other case the chain continues
		// directly.
		if (Build.VERSION.SDK_INT >= 33 &&
				!ActivityCompat.shouldShowRequestPermissionRationale(BaseActivity.getInstance(), Manifest.permission.POST_NOTIFICATIONS))
		{
			OneSignal.promptForPushNotifications(true, new OneSignal.PromptForPushNotificationPermissionResponseHandler() {
				@Override
				public void response(boolean isAccepted) {
					requestAdsOrProceed();
				}
			});
		} else {
			requestAdsOrProceed();
		}
	}

	private void requestAdsOrProceed() {
		if (AppHelper.getProState() != 1) {
			loadInterstitial();
		} else {
			// Pro users skip ads and proceed after a fixed 2000 ms delay.
			handler.postDelayed(this::proceedOnce, 2000);
		}
	}

	private void showRegionOrProceed() {
		int currentState =  AppSettings.getInstance(this).getChangeState();
		// A stored state of -1 shows the state dialog first, and showRegion runs when it is
		// dismissed; showRegion uses the stored state as an index into getRegions(), so it must be
		// valid by then.
		if (currentState == -1) {
			AppHelper.showStateDialog(this::onDialogDismiss);
		}
		else
			showRegion();
	}

	private void onDialogDismiss(DialogInterface dialog) {
		showRegion();
	}

	private void initSdks() {
		// Each SDK is gated by its own consent key; the Firebase-related collectors are all
		// enabled or all explicitly disabled together, while user consent is passed to the push
		// SDK only when granted.
		if (ConsentManager.hasConsent("c:appsflyer-YrPdGF63"))
			AppsFlyerLib.getInstance().start(this);
		if (ConsentManager.hasConsent("c:googlefir-jQtPHL8g")) {
			FirebaseMessaging.getInstance().setAutoInitEnabled(true);
			CrashReporter.getInstance().setCollectionEnabled(true);
			FirebaseAnalytics.getInstance(this).setAnalyticsCollectionEnabled(true);
			FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true);
			// The token is used as the customer user id in setAppsFlyerUserId.
			FirebaseHelper.fetchToken((t) -> setAppsFlyerUserId(t));
		}
		else {
			FirebaseMessaging.getInstance().setAutoInitEnabled(false);
			CrashReporter.getInstance().setCollectionEnabled(false);
			FirebaseAnalytics.getInstance(this).setAnalyticsCollectionEnabled(false);
			FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(false);
		}
		if (ConsentManager.hasConsent("c:onesignal-w9NWTrcg"))
			OneSignal.provideUserConsent(true);
	}

	private static void setAppsFlyerUserId(String t) {
		AppsFlyerLib.getInstance().setCustomerUserId(t);
	}

	private void showRegion() {
		int currentState =  AppSettings.getInstance(this).getChangeState();
		RegionInfo state = QuestionRepository.getRegions().get(currentState);
		// The region name is compared case-insensitively to "california".
		checkConsent(state.name.equalsIgnoreCase("california"));
	}

	private void checkConsent(boolean uspState) {
		Runnable onGranted =  this::onConsentGranted;
		Runnable onNeedsRequest = this::checkNotifications;
		// Consent granted leads to onConsentGranted, which initialises the SDKs and ads before
		// checking notifications; the other path goes straight to checkNotifications, so those
		// SDKs are not started here.
		ConsentManager.requestConsent(this, onGranted, onNeedsRequest);
	}

	void loadInterstitial() {
		InterstitialCallback callback = new InterstitialCallback() {
			@Override
			public void onAdLoaded(Object interstitial) {
				if (loadedAction != null)
					loadedAction.run();
			}

			@Override
			public void onAdFailed() {
				if (failedAction != null)
					failedAction.run();
			}
		};

		// The timeout is posted before the load starts, so the splash moves on within 10 seconds
		// even if neither callback fires; proceedOnce ignores whichever event comes second.
		handler.postDelayed(this::proceedOnce, timeoutMillis);
		AdManager.loadInterstitial(this, getString(R.string.admob_splash_interstitial_id), getString(R.string.app_amazon_interstitial_splash_uuid), "", callback, false);
	}

	private void checkProPurchase() {
		// Describes the pro SKU as a non-consumable in-app product; once it is created,
		// onBillingReady checks whether it has been bought.
		BillingProduct.create(this,
				getString(R.string.sku_pro_upgrade),
				BillingProduct.PurchaseType.NonConsumable,
				BillingProduct.SkuType.INAPP,
				this::onBillingReady);
	}

	private void onBillingReady(BillingProduct product) {
		BillingManager.checkPurchase(this, product, this::onBillingResult);
	}
}
