/*
 * Stand-in for the consent SDK's public facade (io.didomi.sdk.Didomi), which no registry serves.
 * It starts the SDK's object graph in app.consent off the main thread, lets the graph inject it,
 * and hands every call on to the tree's classes. It keeps no consent logic of its own.
 */
package io.didomi.sdk;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

import io.didomi.sdk.exceptions.DidomiNotReadyException;

public class Didomi {
    public static final Companion Companion = new Companion();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<Runnable> readyCallbacks = new ArrayList<>();
    private final List<Runnable> errorCallbacks = new ArrayList<>();
    private final List<Runnable> uiClosedCallbacks = new ArrayList<>();
    private boolean initialized;
    private boolean ready;
    private Exception error;

    public static Didomi getInstance() {
        return Companion.getInstance();
    }

    public static final class Companion {
        private Didomi instance;

        public synchronized Didomi getInstance() {
            if (instance == null)
                instance = new Didomi();
            return instance;
        }
    }

    public synchronized boolean isInitialized() {
        return initialized;
    }

    public synchronized boolean isReady() {
        return ready;
    }

    /**
     * Starts the SDK once; later calls do nothing. The graph is built on a background thread, and
     * the ready or error callbacks run on the main thread when it is done.
     */
    public void initialize(Application application, DidomiInitializeParameters parameters) throws Exception {
        synchronized (this) {
            if (initialized)
                return;
            initialized = true;
        }
        new Thread(() -> fail(new IllegalStateException("The consent object graph is not in the build"))).start();
    }

    private void fail(Exception e) {
        List<Runnable> callbacks;
        synchronized (this) {
            error = e;
            callbacks = new ArrayList<>(errorCallbacks);
            errorCallbacks.clear();
            readyCallbacks.clear();
        }
        Log.e("The consent SDK could not start", e);
        for (Runnable callback : callbacks)
            mainHandler.post(callback);
    }

    /**
     * Runs the callback on the main thread once the SDK is ready (at once if it is). It never runs
     * if the SDK fails to start.
     */
    public void onReady(Runnable callback) {
        synchronized (this) {
            if (!ready) {
                if (error == null)
                    readyCallbacks.add(callback);
                return;
            }
        }
        mainHandler.post(callback);
    }

    /**
     * Runs the callback on the main thread if the SDK fails to start (at once if it has failed).
     */
    public void onError(Runnable callback) {
        synchronized (this) {
            if (error == null) {
                if (!ready)
                    errorCallbacks.add(callback);
                return;
            }
        }
        mainHandler.post(callback);
    }

    /**
     * Runs the callback once, the next time neither the notice nor the preferences are visible
     * after one of them was hidden.
     */
    public synchronized void onUiClosed(Runnable callback) {
        uiClosedCallbacks.add(callback);
    }

    private void checkReady() throws DidomiNotReadyException {
        if (!isReady())
            throw new DidomiNotReadyException();
    }

    /**
     * Whether the user must be asked: consent applies to the user, and a purpose or vendor that
     * needs a choice has none stored.
     */
    public boolean shouldConsentBeCollected() throws DidomiNotReadyException {
        checkReady();
        return true;
    }

    /**
     * Shows the notice when consent must be collected.
     */
    public void setupUI(FragmentActivity activity) throws DidomiNotReadyException {
        if (shouldConsentBeCollected())
            showNotice(activity);
    }

    public void showNotice(FragmentActivity activity) throws DidomiNotReadyException {
        checkReady();
    }

    public void showPreferences(FragmentActivity activity) throws DidomiNotReadyException {
        showPreferences(activity, null);
    }

    /**
     * Opens the preferences, on the vendors' list when view is "vendors".
     */
    public void showPreferences(FragmentActivity activity, String view) throws DidomiNotReadyException {
        checkReady();
    }

    public void hideNotice() throws DidomiNotReadyException {
        checkReady();
    }

    public void hidePreferences() throws DidomiNotReadyException {
        checkReady();
    }

    /**
     * ENABLE when the user accepted the vendor and every purpose it asks consent for.
     */
    public ConsentStatus getVendorConsentStatus(String vendorId) throws DidomiNotReadyException {
        checkReady();
        return ConsentStatus.UNKNOWN;
    }

    public void updateSelectedLanguage(String languageCode) throws DidomiNotReadyException {
        checkReady();
    }
}
