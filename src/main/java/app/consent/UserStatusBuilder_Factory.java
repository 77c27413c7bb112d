/*
 * Supplies UserStatusBuilder through javax.inject.Provider. The factory keeps four providers and
 * resolves all of them on each get call into a newly built UserStatusBuilder.
 */
package app.consent;

import javax.inject.Provider;

public final class UserStatusBuilder_Factory implements Provider<UserStatusBuilder> {
    private final Provider<ConfigLoader> configurationProvider;
    private final Provider<ConsentTokenManager> consentProvider;
    private final Provider<UserIdStore> userProvider;
    private final Provider<VendorRepository> vendorProvider;

    public UserStatusBuilder_Factory(Provider<ConfigLoader> configurationProvider, Provider<ConsentTokenManager> consentProvider,
                                     Provider<UserIdStore> userProvider, Provider<VendorRepository> vendorProvider) {
        this.configurationProvider = configurationProvider;
        this.consentProvider = consentProvider;
        this.userProvider = userProvider;
        this.vendorProvider = vendorProvider;
    }

    public static UserStatusBuilder_Factory create(Provider<ConfigLoader> configurationProvider, Provider<ConsentTokenManager> consentProvider,
                                                   Provider<UserIdStore> userProvider, Provider<VendorRepository> vendorProvider) {
        return new UserStatusBuilder_Factory(configurationProvider, consentProvider, userProvider, vendorProvider);
    }

    @Override
    public UserStatusBuilder get() {
        // The arguments follow the constructor order: configuration, consent token manager, user
        // id store, then vendor repository. A new builder is returned on every call.
        return new UserStatusBuilder(configurationProvider.get(), consentProvider.get(), userProvider.get(), vendorProvider.get());
    }
}
