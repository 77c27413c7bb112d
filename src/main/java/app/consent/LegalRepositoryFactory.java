/*
 * Provider that builds an ApiEventBuilder from seven other providers. The constructor and create
 * only store them. Each get calls every provider once and passes the values on in a fixed order:
 * configuration, consent token, organization user, user agent, user id, config URLs, country.
 */
package app.consent;

import javax.inject.Provider;

/**
 * Builds the ApiEventBuilder (the component's legal repository) that the API events repository uses.
 */
public final class LegalRepositoryFactory implements Provider<ApiEventBuilder> {
    private final Provider<ConfigLoader> configurationProvider;
    private final Provider<ConsentTokenManager> consentProvider;
    private final Provider<ConsentDataSource> organizationUserProvider;
    private final Provider<UserAgentHolder> userAgentProvider;
    private final Provider<UserIdStore> userProvider;
    private final Provider<DidomiConfigUrls> contextProvider;
    private final Provider<CountryCodeProvider> countryProvider;

    /**
     * The parameter order here is the order get passes the values to ApiEventBuilder, so
     * reordering one list means reordering the other.
     */
    public LegalRepositoryFactory(Provider<ConfigLoader> configurationProvider, Provider<ConsentTokenManager> consentProvider,
                                  Provider<ConsentDataSource> organizationUserProvider, Provider<UserAgentHolder> userAgentProvider,
                                  Provider<UserIdStore> userProvider, Provider<DidomiConfigUrls> contextProvider,
                                  Provider<CountryCodeProvider> countryProvider) {
        this.configurationProvider = configurationProvider;
        this.consentProvider = consentProvider;
        this.organizationUserProvider = organizationUserProvider;
        this.userAgentProvider = userAgentProvider;
        this.userProvider = userProvider;
        this.contextProvider = contextProvider;
        this.countryProvider = countryProvider;
    }

    /**
     * Does the same as the constructor, exposed as a static method.
     */
    public static LegalRepositoryFactory create(Provider<ConfigLoader> configurationProvider, Provider<ConsentTokenManager> consentProvider,
                                                Provider<ConsentDataSource> organizationUserProvider, Provider<UserAgentHolder> userAgentProvider,
                                                Provider<UserIdStore> userProvider, Provider<DidomiConfigUrls> contextProvider,
                                                Provider<CountryCodeProvider> countryProvider) {
        return new LegalRepositoryFactory(configurationProvider, consentProvider, organizationUserProvider, userAgentProvider,
                userProvider, contextProvider, countryProvider);
    }

    /**
     * No instance is cached: each call returns a new ApiEventBuilder. Any sharing of its
     * dependencies depends on how the seven providers scope their values.
     */
    @Override
    public ApiEventBuilder get() {
        return new ApiEventBuilder(configurationProvider.get(), consentProvider.get(), organizationUserProvider.get(),
                userAgentProvider.get(), userProvider.get(), contextProvider.get(), countryProvider.get());
    }
}
