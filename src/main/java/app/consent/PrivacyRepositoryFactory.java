/*
 * Supplies an HttpRequestHelper: get resolves the UserAgentHolder provider and passes it to the
 * ServiceFactory module's createHttpRequestHelper, and checkNotNullFromProvides rejects a null
 * result. Each get builds a new helper; DidomiComponent caches it with DoubleCheck.
 */
package app.consent;

import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class PrivacyRepositoryFactory implements Provider<HttpRequestHelper> {
  private final ServiceFactory module;

  private final Provider<UserAgentHolder> sourceProvider;

  public PrivacyRepositoryFactory(ServiceFactory module,
      Provider<UserAgentHolder> sourceProvider) {
    this.module = module;
    this.sourceProvider = sourceProvider;
  }

  @Override
  public HttpRequestHelper get() {
    return provideRepository(module, sourceProvider.get());
  }

  public static PrivacyRepositoryFactory create(ServiceFactory module,
      Provider<UserAgentHolder> sourceProvider) {
    return new PrivacyRepositoryFactory(module, sourceProvider);
  }

  public static HttpRequestHelper provideRepository(ServiceFactory module,
      UserAgentHolder source) {
    return Preconditions.checkNotNullFromProvides(module.createHttpRequestHelper(source));
  }
}
