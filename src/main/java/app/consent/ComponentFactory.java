/*
 * Builds consent-related collaborators from shared dependencies: a UI provider chosen by device
 * type, a user-choices provider, and a logo provider. Each method checks its arguments for null
 * before use. Apart from the user-choices method, each one creates a fresh object on every call.
 */
package app.consent;

public class ComponentFactory {
   public UiProvider createUiProvider(DidomiConfigUrls contextHelper, ConfigLoader configurationRepository) {
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(contextHelper, "contextHelper");
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(configurationRepository, "configurationRepository");
      // On a TV device the configuration loader goes unused; otherwise it is handed to the dialog
      // controller.
      return (UiProvider)(contextHelper.isTvDevice() ? (UiProvider)(new TvDialogLauncher()) : (UiProvider)(new ConsentDialogController(configurationRepository)));
   }

   public UserChoicesInfoProvider createUserChoicesInfoProvider() {
      return UserChoicesInfoProvider.Companion.getInstance();
   }

   public LogoProvider createLogoProvider(ConfigLoader configurationRepository, DidomiConfigUrls contextHelper, UrlBitmapFetcher imageUrlLoader, kotlinx.coroutines.CoroutineDispatcher coroutineDispatcher) {
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(configurationRepository, "configurationRepository");
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(contextHelper, "contextHelper");
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(imageUrlLoader, "imageUrlLoader");
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(coroutineDispatcher, "coroutineDispatcher");
      return new LogoProvider(configurationRepository, contextHelper, imageUrlLoader, coroutineDispatcher);
   }
}
