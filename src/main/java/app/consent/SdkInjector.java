/*
 * Static setters that inject collaborators into the SDK instance by writing straight into its
 * fields, each setter writing one field. None checks for null, so passing null clears the field.
 * Each call overwrites any value already there. Nothing here enforces an order of calls; the
 * instance's own code decides when each field is read.
 */
package app.consent;

import android.content.SharedPreferences;

import io.didomi.sdk.Didomi;
import io.didomi.sdk.DidomiInitializeParameters;

public final class SdkInjector {
  public static void setSharedPreferences(Didomi instance,
      SharedPreferences sharedPreferences) {
    // Stores the preferences object as given; this class keeps no reference of its own.
    instance.sharedPreferences = sharedPreferences;
  }

  public static void setDidomiInitializeParameters(Didomi instance,
      DidomiInitializeParameters didomiInitializeParameters) {
    instance.didomiInitializeParameters = didomiInitializeParameters;
  }

  public static void setCountryHelper(Didomi instance, CountryCodeProvider countryCodeProvider) {
    // Field name and argument type differ here: the countryHelper field is assigned a
    // CountryCodeProvider.
    instance.countryHelper = countryCodeProvider;
  }

  public static void setUiProvider(Didomi instance, UiProvider uiProvider) {
    // Sets the UI provider directly, bypassing the device-type choice that the component factory
    // makes.
    instance.uiProvider = uiProvider;
  }

  public static void setUiStateRepository(Didomi instance, UiStateRepository uiStateRepository) {
    instance.uiStateRepository = uiStateRepository;
  }

  public static void setConfigurationRepository(Didomi instance,
      ConfigLoader configLoader) {
    // The configurationRepository field is assigned a ConfigLoader, the same type the component
    // factory needs to build the dialog controller and the logo provider.
    instance.configurationRepository = configLoader;
  }

  public static void setRemoteFilesHelper(Didomi instance,
      RemoteFilesHelper remoteFilesHelper) {
    instance.remoteFilesHelper = remoteFilesHelper;
  }

  public static void setConnectivityHelper(Didomi instance, ConnectivityHelper connectivityHelper) {
    instance.connectivityHelper = connectivityHelper;
  }

  public static void setUserChoicesInfoProvider(Didomi instance,
      UserChoicesInfoProvider userChoicesInfoProvider) {
    instance.userChoicesInfoProvider = userChoicesInfoProvider;
  }

  public static void setLanguageReceiver(Didomi instance, LocaleChangeReceiver localeChangeReceiver) {
    instance.languageReceiver = localeChangeReceiver;
  }

  public static void setResourcesHelper(Didomi instance, LocalizedResources localizedResources) {
    instance.resourcesHelper = localizedResources;
  }

  public static void setApiEventsRepository(Didomi instance,
      ApiEventsRepository apiEventsRepository) {
    instance.apiEventsRepository = apiEventsRepository;
  }

  public static void setUserRepository(Didomi instance, UserIdStore userIdStore) {
    instance.userRepository = userIdStore;
  }

  public static void setLanguagesHelper(Didomi instance, LanguagesHelper translationManager) {
    // Takes the same LanguagesHelper type that PurposeNameComparator uses to translate purpose
    // names before sorting.
    instance.languagesHelper = translationManager;
  }

  public static void setUserStatusRepository(Didomi instance, UserStatusBuilder userStatusBuilder) {
    instance.userStatusRepository = userStatusBuilder;
  }

  public static void setConsentRepository(Didomi instance, ConsentTokenManager consentTokenManager) {
    instance.consentRepository = consentTokenManager;
  }

  public static void setHttpRequestHelper(Didomi instance,
      HttpRequestHelper httpRequestHelper) {
    instance.httpRequestHelper = httpRequestHelper;
  }

  public static void setPurposesTranslationsRepository(Didomi instance,
      PurposeTranslationsLoader purposeTranslationsLoader) {
    instance.purposesTranslationsRepository = purposeTranslationsLoader;
  }

  public static void setContextHelper(Didomi instance, DidomiConfigUrls contextHelper) {
    // The contextHelper field takes the same type whose isTvDevice check decides between the TV
    // and dialog UI providers in the component factory.
    instance.contextHelper = contextHelper;
  }

  public static void setVendorRepository(Didomi instance, VendorRepository vendorRepository) {
    instance.vendorRepository = vendorRepository;
  }

  public static void setIabStorageRepository(Didomi instance,
      ConsentStorage consentStorage) {
    instance.iabStorageRepository = consentStorage;
  }

  public static void setSyncRepository(Didomi instance, SyncRepository syncRepository) {
    instance.syncRepository = syncRepository;
  }
}
