/*
 * Orders data processings alphabetically by their translated display names, for sorting lists of
 * purposes.
 */
package app.consent;

import java.text.Normalizer;
import java.util.Comparator;

public final class PurposeNameComparator implements Comparator<DataProcessing> {
   private final LanguagesHelper languagesHelper;

   public PurposeNameComparator(LanguagesHelper languagesHelper) {
      super();
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(languagesHelper, "languagesHelper");
      this.languagesHelper = languagesHelper;
   }

   // Compares the translated names after NFD normalization, ignoring case.
   public int compare(DataProcessing purpose1, DataProcessing purpose2) {
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(purpose1, "purpose1");
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(purpose2, "purpose2");
      String name1 = LanguagesHelper.getTranslationDefault(this.languagesHelper, purpose1.getName(), null, null, null, 14, null);
      String name2 = LanguagesHelper.getTranslationDefault(this.languagesHelper, purpose2.getName(), null, null, null, 14, null);
      // NFD splits an accented letter into a base letter and a combining mark, so 'école' sorts
      // among names beginning with e instead of after every z name, where the precomposed é
      // (U+00E9) would put it.
      String normalizedName1 = Normalizer.normalize((CharSequence)name1, Normalizer.Form.NFD);
      String normalizedName2 = Normalizer.normalize((CharSequence)name2, Normalizer.Form.NFD);
      kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(normalizedName1, "normalizedName1");
      kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(normalizedName2, "normalizedName2");
      // The comparison ignores case, so 'Ads' and 'ads' compare as 0 and the sort decides their
      // relative order.
      return kotlin.text.StringsKt.compareTo(normalizedName1, normalizedName2, true);
   }
}
