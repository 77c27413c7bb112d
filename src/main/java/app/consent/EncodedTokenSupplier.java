/*
 * Lazily builds the consent-token block for the user information text. The consent token is
 * serialized to JSON, encoded as UTF-8 bytes and then Base64-encoded. The result is placed after
 * the translated token heading, a colon and a line break.
 */
package app.consent;

import android.util.Base64;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.Charsets;

final class EncodedTokenSupplier extends Lambda<String> implements Function0<String> {
   final ConsentTokenManager consentRepository;
   final UserInformationViewModel viewModel;

   EncodedTokenSupplier(ConsentTokenManager consentRepository, UserInformationViewModel viewModel) {
      super(0);
      this.consentRepository = consentRepository;
      this.viewModel = viewModel;
   }

   public final String invoke() {
      try {
         String consentTokenJson = ConsentTokenUtilsKt.getJson(this.consentRepository.getConsentToken()).toString();
         Intrinsics.checkNotNullExpressionValue(consentTokenJson, "consentRepository.consentToken.toJSON().toString()");
         byte[] bytes = consentTokenJson.getBytes(Charsets.UTF_8);
         Intrinsics.checkNotNullExpressionValue(bytes, "this as java.lang.String).getBytes(charset)");
         // Flag 2 is Base64.NO_WRAP, so the whole token stays on one line with no inserted line
         // breaks.
         String encodedToken = Base64.encodeToString(bytes, 2);
         return LanguagesHelper.getTranslation(UserInformationViewModel.getLanguagesHelper(this.viewModel), "user_information_token", null, null, null, 14, null) + ":\n" + encodedToken;
      } catch (Throwable throwable) {
         // Any failure, checked or not, reaches the caller unchanged rather than wrapped.
         throw sneakyThrow(throwable);
      }
   }

   // Rethrows any throwable, checked or not, without declaring it.
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
