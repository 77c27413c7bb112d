package app.consent;

/**
 * The class is not final, so each factory method can be overridden.
 */
public class ComponentFactory {
   public UiProvider createUiProvider(ContextHelper contextHelper, ConfigLoader configurationRepository) {
      rc.k_2.f(contextHelper, "contextHelper");
      rc.k_2.f(configurationRepository, "configurationRepository");
      // The choice depends only on isTv: TV devices get a TvDialogLauncher and all others get a
      // ConsentDialogController built from the configuration repository.
      return (UiProvider)(contextHelper.isTv() ? (UiProvider)(new TvDialogLauncher()) : (UiProvider)(new ConsentDialogController(configurationRepository)));
   }

   public UserChoicesInfoProvider createUserChoicesInfoProvider() {
      return UserChoicesInfoProvider.Companion.getInstance();
   }

   public LogoProvider createLogoProvider(ConfigLoader configurationRepository, ContextHelper contextHelper, UrlBitmapFetcher imageUrlLoader, zc.b0_2 coroutineDispatcher) {
      rc.k_2.f(configurationRepository, "configurationRepository");
      rc.k_2.f(contextHelper, "contextHelper");
      rc.k_2.f(imageUrlLoader, "imageUrlLoader");
      rc.k_2.f(coroutineDispatcher, "coroutineDispatcher");
      return new LogoProvider(configurationRepository, contextHelper, imageUrlLoader, coroutineDispatcher);
   }
}
