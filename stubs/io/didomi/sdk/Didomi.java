/*
 * Stand-in for the consent SDK's public facade (io.didomi.sdk.Didomi), which no registry serves.
 * It starts the SDK's object graph in app.consent off the main thread, lets the graph inject it,
 * and hands every call on to the tree's classes. It keeps no consent logic of its own.
 */
package io.didomi.sdk;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

import app.consent.ApiEventsRepository;
import app.consent.ApiKeyValidatorKt;
import app.consent.BackgroundExecutor;
import app.consent.ConsentComponent;
import app.consent.ConsentDataSource;
import app.consent.DidomiComponentHolder;
import app.consent.EventsRepository;
import app.consent.LocalPropertiesRepository;
import app.consent.UserAgentHolder;
import app.consent.ConfigLoader;
import app.consent.ConnectivityHelper;
import app.consent.ConsentStorage;
import app.consent.ConsentTokenManager;
import app.consent.DidomiConfigUrls;
import app.consent.CountryCodeProvider;
import app.consent.HttpRequestHelper;
import app.consent.LocaleChangeReceiver;
import app.consent.LocalizedResources;
import app.consent.PurposeTranslationsLoader;
import app.consent.RegulationKt;
import app.consent.RemoteFilesHelper;
import app.consent.SyncRepository;
import app.consent.LanguagesHelper;
import app.consent.UiProvider;
import app.consent.UiStateRepository;
import app.consent.UserChoicesInfoProvider;
import app.consent.UserIdStore;
import app.consent.UserStatusBuilder;
import app.consent.VendorRepository;
import io.didomi.sdk.exceptions.DidomiNotReadyException;

public class Didomi {
    public static final Companion Companion = new Companion();

    // Written by the graph (app.consent.SdkInjector) when it injects the facade.
    public SharedPreferences sharedPreferences;
    public DidomiInitializeParameters didomiInitializeParameters;
    public CountryCodeProvider countryHelper;
    public UiProvider uiProvider;
    public UiStateRepository uiStateRepository;
    public ConfigLoader configurationRepository;
    public RemoteFilesHelper remoteFilesHelper;
    public ConnectivityHelper connectivityHelper;
    public UserChoicesInfoProvider userChoicesInfoProvider;
    public LocaleChangeReceiver languageReceiver;
    public LocalizedResources resourcesHelper;
    public ApiEventsRepository apiEventsRepository;
    public UserIdStore userRepository;
    public LanguagesHelper languagesHelper;
    public UserStatusBuilder userStatusRepository;
    public ConsentTokenManager consentRepository;
    public HttpRequestHelper httpRequestHelper;
    public PurposeTranslationsLoader purposesTranslationsRepository;
    public DidomiConfigUrls contextHelper;
    public VendorRepository vendorRepository;
    public ConsentStorage iabStorageRepository;
    public SyncRepository syncRepository;

    private final EventsRepository eventsRepository = new EventsRepository();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<Runnable> readyCallbacks = new ArrayList<>();
    private final List<Runnable> errorCallbacks = new ArrayList<>();
    private final List<Runnable> uiClosedCallbacks = new ArrayList<>();
    private boolean initialized;
    private boolean ready;
    private Throwable error;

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

    public ConsentComponent getComponent$android_release() {
        return DidomiComponentHolder.INSTANCE.getComponent();
    }

    public ConsentComponent getComponent() {
        return getComponent$android_release();
    }

    /**
     * Starts the SDK once; later calls do nothing. The graph is built, and loads its configuration,
     * on a background thread; the ready or error callbacks then run on the main thread. A key that
     * is not valid fails the start at once.
     */
    public void initialize(Application application, DidomiInitializeParameters parameters) throws Exception {
        synchronized (this) {
            if (initialized)
                return;
            initialized = true;
        }
        try {
            ApiKeyValidatorKt.validateApiKey(parameters);
        } catch (Exception e) {
            finish(e);
            throw e;
        }
        Context context = application.getApplicationContext();
        BackgroundExecutor.INSTANCE.execute(() -> {
            try {
                DidomiComponentHolder.INSTANCE.init(context, eventsRepository, new UserAgentHolder(), new ConsentDataSource(),
                        new LocalPropertiesRepository(), parameters);
                getComponent$android_release().inject(this);
                finish(null);
            } catch (Throwable e) {
                finish(e);
            }
        });
    }

    private void finish(Throwable e) {
        List<Runnable> callbacks;
        synchronized (this) {
            ready = e == null;
            error = e;
            callbacks = new ArrayList<>(ready ? readyCallbacks : errorCallbacks);
            readyCallbacks.clear();
            errorCallbacks.clear();
        }
        if (e != null)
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
     * Runs the callback once, the next time a hide leaves neither the notice nor the preferences
     * visible.
     */
    public synchronized void onUiClosed(Runnable callback) {
        uiClosedCallbacks.add(callback);
    }

    private void checkReady() throws DidomiNotReadyException {
        if (!isReady())
            throw new DidomiNotReadyException();
    }

    private void uiHidden() {
        List<Runnable> callbacks;
        synchronized (this) {
            if (uiProvider.isNoticeVisible() || uiProvider.isPreferencesVisible())
                return;
            callbacks = new ArrayList<>(uiClosedCallbacks);
            uiClosedCallbacks.clear();
        }
        for (Runnable callback : callbacks)
            mainHandler.post(callback);
    }

    /**
     * Whether the user must be asked: consent applies to the user (regulation and country), and a
     * purpose or vendor that needs a choice has none stored.
     */
    public boolean shouldConsentBeCollected() throws DidomiNotReadyException {
        checkReady();
        if (!RegulationKt.isConsentRequired(configurationRepository, countryHelper))
            return false;
        boolean allChosen = consentRepository.hasUnknownConsent(vendorRepository.getConsentPurposes(), vendorRepository.getConsentVendors())
                && consentRepository.hasUnknownLegIntConsent(vendorRepository.getLegitimatePurposes(), vendorRepository.getLegitimateVendors());
        return !allChosen;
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
        uiProvider.showNotice(activity);
        apiEventsRepository.sendPageView();
        apiEventsRepository.sendConsentAsked();
    }

    public void showPreferences(FragmentActivity activity) throws DidomiNotReadyException {
        showPreferences(activity, null);
    }

    /**
     * Opens the preferences, on the vendors' list when view is "vendors".
     */
    public void showPreferences(FragmentActivity activity, String view) throws DidomiNotReadyException {
        checkReady();
        uiProvider.showPreferences(activity, "vendors".equals(view));
    }

    public void hideNotice() throws DidomiNotReadyException {
        checkReady();
        uiProvider.hideNotice();
        uiHidden();
    }

    public void hidePreferences() throws DidomiNotReadyException {
        checkReady();
        uiProvider.hidePreferences();
        uiHidden();
    }

    /**
     * ENABLE when the user accepted the vendor and every purpose it asks consent for.
     */
    public ConsentStatus getVendorConsentStatus(String vendorId) throws DidomiNotReadyException {
        checkReady();
        return consentRepository.getVendorStatusWithPurposes(vendorId);
    }

    public void updateSelectedLanguage(String languageCode) throws DidomiNotReadyException {
        checkReady();
        languagesHelper.selectLanguage(languageCode);
    }
}
