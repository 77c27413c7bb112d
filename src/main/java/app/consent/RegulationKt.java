/*
 * Derives the applicable consent regulation from the loaded app configuration, and from it whether
 * consent must be collected and whether the banner belongs at the bottom.
 */
package app.consent;

public final class RegulationKt {
  public static final ConsentRegulation getRegulation(ConfigLoader configLoader) {
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(configLoader, "<this>");
    // CCPA applies only when the regulation name is ccpa and a ccpa section is present. A ccpa
    // name without that section falls to GDPR below, as does any name other than none.
    if (isCcpaApplicable(configLoader)) {
      return ConsentRegulation.CCPA;
    }
    return kotlin.jvm.internal.Intrinsics.areEqual(configLoader.getAppConfig().getRegulation().getName(), "none") ? ConsentRegulation.NONE
        : ConsentRegulation.GDPR;
  }

  private static final boolean isCountryConsentRequired(ConfigLoader configLoader,
      CountryCodeProvider countryHelper) {
    boolean consentWithoutSpecificCountries = configLoader.getAppConfig().getApp()
        .isConsentRequiredWithoutCountries();
    boolean userCountryMatchesAppCountries = countryHelper.matchesConfiguredCountry();
    boolean unknownCountryConsent = countryHelper.getCountryCode() == null && configLoader.getAppConfig()
        .getApp().isConsentRequiredForUnknownCountry();
    // Any one of the three conditions is enough: the user's country matches the configured ones,
    // consent is required without countries, or the country is unknown and unknown countries
    // require consent.
    return userCountryMatchesAppCountries || consentWithoutSpecificCountries || unknownCountryConsent;
  }

  public static final boolean isConsentRequired(ConfigLoader configLoader,
      CountryCodeProvider countryHelper) {
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(configLoader, "<this>");
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(countryHelper, "countryHelper");

    switch (getRegulation(configLoader)) {
      case NONE:
        return false;
      case CCPA:
        return true;
      case GDPR:
        return isCountryConsentRequired(configLoader, countryHelper);
      default:
        // Reached only if ConsentRegulation gains a value not handled above.
        throw new kotlin.NoWhenBranchMatchedException();
    }
  }

  public static final boolean isBannerAtBottom(ConfigLoader configLoader) {
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(configLoader, "<this>");
    // Any one condition suffices, so CCPA applicability alone forces the bottom position
    // regardless of the banner or notice settings.
    return configLoader.getAppConfig().getDisplay().isBottomPositionForced()
        || configLoader.getAppConfig().getDisplay().getBanner().isAtBottom()
        || isCcpaApplicable(configLoader)
        || NoticeExtensions.getPosition(
        configLoader.getAppConfig().getNotice()) == AppConfiguration.Notice.Position.BOTTOM;
  }

  public static final boolean isCcpaApplicable(ConfigLoader configLoader) {
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(configLoader, "<this>");
    return kotlin.jvm.internal.Intrinsics.areEqual(configLoader.getAppConfig().getRegulation().getName(), "ccpa")
        && configLoader.getAppConfig().getRegulation().getCcpa() != null;
  }
}
