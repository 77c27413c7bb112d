/*
 * Supplies the text and accessibility data for a user information screen, drawn from translations.
 * The constructor builds the full info text once, from the encoded consent token, the user id and
 * the SDK version. getUserInfoText then returns that fixed string, while the other getters
 * translate on each call.
 */
package app.consent;

import androidx.lifecycle.ViewModel;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

public final class UserInformationViewModel extends ViewModel {
   private final ConfigLoader configRepository;
   private final Lazy encodedTokenLazy;
   private final LanguagesHelper languagesHelper;
   private final LogoProvider logoProvider;
   private final String sdkVersionLabel;
   private final String userIdLabel;
   private final String userInfoText;

   public UserInformationViewModel(ConfigLoader configurationRepository, ConsentTokenManager consentRepository, DidomiConfigUrls contextHelper, LanguagesHelper languagesHelper, UserIdStore userRepository, LogoProvider logoProvider) {
      super();
      Intrinsics.checkNotNullParameter(configurationRepository, "configurationRepository");
      Intrinsics.checkNotNullParameter(consentRepository, "consentRepository");
      Intrinsics.checkNotNullParameter(contextHelper, "contextHelper");
      Intrinsics.checkNotNullParameter(languagesHelper, "languagesHelper");
      Intrinsics.checkNotNullParameter(userRepository, "userRepository");
      Intrinsics.checkNotNullParameter(logoProvider, "logoProvider");
      this.configRepository = configurationRepository;
      this.languagesHelper = languagesHelper;
      this.logoProvider = logoProvider;
      this.sdkVersionLabel = LanguagesHelper.getTranslation(languagesHelper, "user_information_sdk_version", null, null, null, 14, null) + " " + contextHelper.getSdkVersion();
      // The supplier reads languagesHelper through getLanguagesHelper, so that field must already
      // be set before the lazy value is first read at the end of this constructor.
      this.encodedTokenLazy = LazyKt.lazy(new EncodedTokenSupplier(consentRepository, this));
      this.userIdLabel = LanguagesHelper.getTranslation(languagesHelper, "user_information_user_id", null, null, null, 14, null) + ":\n" + userRepository.getUserId();
      // Calling getEncodedToken here forces the lazy token at once, so this line must come after
      // encodedTokenLazy is assigned or the read throws NullPointerException. The token, user id
      // and SDK version blocks are separated by blank lines, in that order.
      this.userInfoText = this.getEncodedToken() + "\n\n" + this.userIdLabel + "\n\n" + this.sdkVersionLabel;
   }

   private final String getEncodedToken() {
      return (String)this.encodedTokenLazy.getValue();
   }

   public final AccessibilityInfo getCloseItem() {
      // Label "close" with a go-back action description, no state description, no announcement,
      // action id 16 and no collection position.
      return new AccessibilityInfo(LanguagesHelper.getTranslation(this.languagesHelper, "close", null, null, null, 14, null), LanguagesHelper.getTranslation(this.languagesHelper, "go_back_to_partners_list", null, null, null, 14, null), null, false, 16, null);
   }

   public final AccessibilityInfo getCopyItem() {
      return new AccessibilityInfo(LanguagesHelper.getTranslation(this.languagesHelper, "user_information_description", null, null, null, 14, null), LanguagesHelper.getTranslation(this.languagesHelper, "copy_to_clipboard_action", null, null, null, 14, null), null, false, 16, null);
   }

   public final String getCopiedMessage() {
      return LanguagesHelper.getTranslation(this.languagesHelper, "user_information_copied", null, null, null, 14, null);
   }

   public final LogoProvider getLogoProvider() {
      return this.logoProvider;
   }

   public final String getShareableUserInfo() {
      // Delegates entirely to PrivacyPolicyHelper.format with the configuration and translations.
      return PrivacyPolicyHelper.format(this.configRepository, this.languagesHelper);
   }

   public final String getTitle() {
      return LanguagesHelper.getTranslation(this.languagesHelper, "user_information_title", null, null, null, 14, null);
   }

   public final String getUserInfoText() {
      return this.userInfoText;
   }

   /**
    * Static accessor that lets EncodedTokenSupplier read the private languagesHelper.
    */
   public static final LanguagesHelper getLanguagesHelper(UserInformationViewModel viewModel) {
      return viewModel.languagesHelper;
   }
}
