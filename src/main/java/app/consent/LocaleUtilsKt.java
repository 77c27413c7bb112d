/*
 * Builds a language tag from a Locale. Language and country are joined by a hyphen; the language
 * is used alone when the country is blank, and an empty string is returned when the language is
 * blank. Example: French in Canada gives "fr-CA", and plain German gives "de".
 */
package app.consent;

import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class LocaleUtilsKt {
   public static final String toLocaleTag(Locale locale) {
      Intrinsics.checkNotNullParameter(locale, "<this>");
      String language = locale.getLanguage();
      Intrinsics.checkNotNullExpressionValue(language, "language");
      String tag;
      if (StringsKt.isBlank(language)) {
         tag = "";
      } else {
         String country = locale.getCountry();
         Intrinsics.checkNotNullExpressionValue(country, "country");
         if (StringsKt.isBlank(country)) {
            tag = locale.getLanguage();
            Intrinsics.checkNotNullExpressionValue(tag, "language");
         } else {
            tag = locale.getLanguage() + "-" + locale.getCountry();
         }
      }

      return tag;
   }
}
