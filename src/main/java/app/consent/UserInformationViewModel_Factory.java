/*
 * Supplies new UserInformationViewModel instances through javax.inject.Provider. The factory keeps
 * six providers, one for each constructor argument of the view model. Each get call asks every
 * provider for a value and passes the values in a fixed order to the view model constructor. A new
 * view model is made on every call.
 */
package app.consent;

import javax.inject.Provider;

public final class UserInformationViewModel_Factory implements Provider<UserInformationViewModel> {
    private final Provider<ConfigLoader> configurationProvider;
    private final Provider<ConsentTokenManager> consentProvider;
    /**
     * Despite its name, this provider supplies DidomiConfigUrls, the third constructor argument.
     */
    private final Provider<DidomiConfigUrls> contextProvider;
    private final Provider<LanguagesHelper> languageProvider;
    private final Provider<UserIdStore> userProvider;
    private final Provider<LogoProvider> logoProvider;

    public UserInformationViewModel_Factory(Provider<ConfigLoader> configurationProvider, Provider<ConsentTokenManager> consentProvider,
                                            Provider<DidomiConfigUrls> contextProvider, Provider<LanguagesHelper> languageProvider,
                                            Provider<UserIdStore> userProvider, Provider<LogoProvider> logoProvider) {
        this.configurationProvider = configurationProvider;
        this.consentProvider = consentProvider;
        this.contextProvider = contextProvider;
        this.languageProvider = languageProvider;
        this.userProvider = userProvider;
        this.logoProvider = logoProvider;
    }

    /**
     * Static alternative to the constructor. It takes the providers in the same order.
     */
    public static UserInformationViewModel_Factory create(Provider<ConfigLoader> configurationProvider,
                                                          Provider<ConsentTokenManager> consentProvider,
                                                          Provider<DidomiConfigUrls> contextProvider,
                                                          Provider<LanguagesHelper> languageProvider,
                                                          Provider<UserIdStore> userProvider, Provider<LogoProvider> logoProvider) {
        return new UserInformationViewModel_Factory(configurationProvider, consentProvider, contextProvider, languageProvider,
                userProvider, logoProvider);
    }

    @Override
    public UserInformationViewModel get() {
        // Providers are read only here, so each get call resolves them again. Whether the view
        // model receives shared or fresh dependencies depends on how those providers are scoped.
        // The argument order must match UserInformationViewModel's constructor.
        return new UserInformationViewModel(configurationProvider.get(), consentProvider.get(), contextProvider.get(),
                languageProvider.get(), userProvider.get(), logoProvider.get());
    }
}
