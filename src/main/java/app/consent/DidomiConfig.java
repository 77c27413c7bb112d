/*
 * Bundles the SDK's initialize parameters with three collaborators so they travel as one value.
 * The constructor rejects any null argument with Kotlin's parameter check, so each getter returns
 * a non-null value.
 */
package app.consent;

import io.didomi.sdk.DidomiInitializeParameters;

import kotlin.jvm.internal.Intrinsics;

/**
 * Fields are final and set once, so each getter always returns what the constructor received.
 */
public class DidomiConfig {

  private final DidomiInitializeParameters parameters;
  private final LocalPropertiesRepository localPropertiesRepository;
  private final ConsentDataSource organizationUserRepository;
  private final UserAgentHolder userAgentRepository;

  /**
   * Argument order differs from field order: parameters, userAgentRepository,
   * organizationUserRepository, then localPropertiesRepository.
   */
  public DidomiConfig(DidomiInitializeParameters parameters, UserAgentHolder userAgentRepository,
                      ConsentDataSource organizationUserRepository, LocalPropertiesRepository localPropertiesRepository) {
    // The checks run in argument order before any field is assigned, so the exception names the
    // first null argument.
    Intrinsics.checkNotNullParameter(parameters, "parameters");
    Intrinsics.checkNotNullParameter(userAgentRepository, "userAgentRepository");
    Intrinsics.checkNotNullParameter(organizationUserRepository, "organizationUserRepository");
    Intrinsics.checkNotNullParameter(localPropertiesRepository, "localPropertiesRepository");

    this.parameters = parameters;
    this.userAgentRepository = userAgentRepository;
    this.organizationUserRepository = organizationUserRepository;
    this.localPropertiesRepository = localPropertiesRepository;
  }

  /**
   * Getters return the stored references, not copies, so a change made through one is seen by
   * every holder of this config.
   */
  public DidomiInitializeParameters getParameters() {
    return parameters;
  }

  public UserAgentHolder getUserAgentRepository() {
    return userAgentRepository;
  }

  public ConsentDataSource getOrganizationUserRepository() {
    return organizationUserRepository;
  }

  public LocalPropertiesRepository getLocalPropertiesRepository() {
    return localPropertiesRepository;
  }
}
