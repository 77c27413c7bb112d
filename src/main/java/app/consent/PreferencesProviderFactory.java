/*
 * A javax.inject Provider that creates a UserIdStore around the SharedPreferences supplied by
 * another provider. Each get call resolves the preferences and builds a new UserIdStore, while
 * create and newInstance offer static alternatives to the constructor and to get.
 */
package app.consent;

import android.content.SharedPreferences;

import javax.inject.Provider;

public final class PreferencesProviderFactory implements Provider<UserIdStore> {
  private final Provider<SharedPreferences> preferencesProvider;

  public PreferencesProviderFactory(Provider<SharedPreferences> preferencesProvider) {
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public UserIdStore get() {
    return newInstance(preferencesProvider.get());
  }

  public static PreferencesProviderFactory create(
      Provider<SharedPreferences> preferencesProvider) {
    return new PreferencesProviderFactory(preferencesProvider);
  }

  public static UserIdStore newInstance(SharedPreferences preferences) {
    return new UserIdStore(preferences);
  }
}
