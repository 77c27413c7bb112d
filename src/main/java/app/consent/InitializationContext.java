package app.consent;

import io.didomi.sdk.DidomiInitializeParameters;

import runtime.Intrinsics;

/**
 * Fields are final and set once, so each getter always returns what the constructor received.
 */
public class InitializationContext {

  private final DidomiInitializeParameters parameters;
  private final LocalPropertiesRepository localPropertiesRepository;
  private final OrganizationUserRepository organizationUserRepository;
  private final UserAgentRepository userAgentRepository;

  /**
   * Argument order differs from field order: parameters, userAgentRepository,
   * organizationUserRepository, then localPropertiesRepository.
   */
  public InitializationContext(DidomiInitializeParameters parameters, UserAgentRepository userAgentRepository,
                      OrganizationUserRepository organizationUserRepository, LocalPropertiesRepository localPropertiesRepository) {
    Intrinsics.f(parameters, "parameters");
    Intrinsics.f(userAgentRepository, "userAgentRepository");
    Intrinsics.f(organizationUserRepository, "organizationUserRepository");
    Intrinsics.f(localPropertiesRepository, "localPropertiesRepository");

    this.parameters = parameters;
    this.userAgentRepository = userAgentRepository;
    this.organizationUserRepository = organizationUserRepository;
    this.localPropertiesRepository = localPropertiesRepository;
  }

  public DidomiInitializeParameters getParameters() {
    return parameters;
  }

  public UserAgentRepository getUserAgentRepository() {
    return userAgentRepository;
  }

  public OrganizationUserRepository getOrganizationUserRepository() {
    return organizationUserRepository;
  }

  public LocalPropertiesRepository getLocalPropertiesRepository() {
    return localPropertiesRepository;
  }
}
