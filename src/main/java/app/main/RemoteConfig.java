/*
 * Loads Firebase Remote Config and exposes individual parameters as static getters.
 * initRemoteConfig chains three asynchronous steps: set the in-app defaults from an XML resource,
 * fetch with a minimum interval, then activate the fetched values only if the fetch succeeded.
 * Each getter reads whatever values are active at call time, so before activation it returns the
 * XML defaults or the library's static defaults.
 */
package app.main;

import com.bridemex.cdlusafreemium.R;

import com.google.android.gms.tasks.Task;

/**
 * Variable estaticas que provienen de Firebase
 */

public class RemoteConfig
{
    public static void initRemoteConfig() {

        final com.google.firebase.remoteconfig.FirebaseRemoteConfig firebaseRemoteConfig = com.google.firebase.remoteconfig.FirebaseRemoteConfig.getInstance();

        // The fetch starts once setting defaults completes, whether or not that step succeeded.
        firebaseRemoteConfig.setDefaultsAsync(R.xml.remote_config_defaults).addOnCompleteListener(task -> fetchWithMinInterval(firebaseRemoteConfig, task));
    }

    private static void fetchIfSuccessful(final com.google.firebase.remoteconfig.FirebaseRemoteConfig fb, Task<Void> task) {
        if (task.isSuccessful())
            fb.activate();
    }

    private static void fetchWithMinInterval(final com.google.firebase.remoteconfig.FirebaseRemoteConfig fb, Task<Void> task) {

        // A 60-second minimum: values cached less than a minute ago are reused instead of fetched
        // again.
        fb.fetch(60 * 1).addOnCompleteListener(fetchTask -> fetchIfSuccessful(fb, fetchTask));
    }

    public static int getTimeNotify() {
        // The stored long is narrowed to int, so values outside the int range wrap.
        return (int) com.google.firebase.remoteconfig.FirebaseRemoteConfig.getInstance().getLong("time_notify");
    }

    public static int getFrecNotifyOrdinary() {
        return (int) com.google.firebase.remoteconfig.FirebaseRemoteConfig.getInstance().getLong("frec_notify_ordinary");
    }

    public static int getFrecNotifyLarge() {
        return (int) com.google.firebase.remoteconfig.FirebaseRemoteConfig.getInstance().getLong("frec_notify_large");
    }

    public static int getIntervalAdTest() {
        return (int) com.google.firebase.remoteconfig.FirebaseRemoteConfig.getInstance().getLong("interval_ad_test");
    }

    public static String getUrlDownloadPdf() {
        return com.google.firebase.remoteconfig.FirebaseRemoteConfig.getInstance().getString("url_download_pdf");
    }

    public static boolean isLocalNotifyEnabled() {
        return com.google.firebase.remoteconfig.FirebaseRemoteConfig.getInstance().getBoolean("local_notify_enabled");
    }
}
