package com.bridemex.drivingtest;

import android.app.Application;
import android.content.Context;

import com.appsflyer.AppsFlyerLib;
import com.bridemex.cdlusafreemium.R;
import com.google.firebase.FirebaseApp;
import com.onesignal.OneSignal;
import com.renroren.ads.AppOpenAdsManager;

import app.database.QuestionRepository;
import app.main.RemoteConfig;

/**
 * The application: keeps its context for the helpers that have none of their own, and opens the
 * question bank once at start.
 */
public class DrivingApp extends Application {

    private static DrivingApp instance;

    public static Context getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        QuestionRepository.open(this);
        // SDKs (SplashActivity.initSdks switches their collection on or off by consent)
        FirebaseApp.initializeApp(this);
        RemoteConfig.initRemoteConfig();
        AppsFlyerLib.getInstance().setHost("", getString(R.string.appsflyer_host));
        AppsFlyerLib.getInstance().init(getString(R.string.appsflyer_dev_key), null, this);
        OneSignal.initWithContext(this);
        AppOpenAdsManager.getInstance().init(this, getString(R.string.admob_app_open_id));
        AppOpenAdsManager.getInstance().setEnabledCheck(() -> AppHelper.getProState() != 1);
    }
}
