package app.consent;

import ec.a_2;

import qa.b_2;

/**
 * Supplies an HttpRequestHelper from the module and the current UserAgentHolder.
 */
public final class PrivacyRepositoryFactory implements a_2<HttpRequestHelper> {
  private final ServiceFactory module;

  private final a_2<UserAgentHolder> sourceProvider;

  public PrivacyRepositoryFactory(ServiceFactory module,
      a_2<UserAgentHolder> sourceProvider) {
    this.module = module;
    this.sourceProvider = sourceProvider;
  }

  @Override
  public HttpRequestHelper get() {
    // sourceProvider.get() runs on every call, and the module instance is fixed at construction.
    return provideRepository(module, sourceProvider.get());
  }

  public static PrivacyRepositoryFactory create(ServiceFactory module,
      a_2<UserAgentHolder> sourceProvider) {
    return new PrivacyRepositoryFactory(module, sourceProvider);
  }

  public static HttpRequestHelper provideRepository(ServiceFactory module,
      UserAgentHolder source) {
    return b_2.d(module.provideRepository(source));
  }
}
