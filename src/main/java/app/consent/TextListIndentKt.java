package app.consent;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.LeadingMarginSpan;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class TextListIndentKt {

  /**
   * Returns the index of the next line break from the given index, or the length of the text
   * when no line break is found after the start.
   */
  public static final int findLineEnd(CharSequence charSequence, int i) {
    Intrinsics.checkNotNullParameter(charSequence, "<this>");

    int end = StringsKt.indexOf(charSequence, "\n", i, false);
    // A newline at index 0 also counts as none, since only results above 0 pass. For example,
    // "\nab" searched from 0 yields 3.
    return end <= 0 ? charSequence.length() : end;
  }

  /**
   * Indents numbered and bulleted list items with leading margin spans.
   */
  public static final Spannable applyListIndents(Spanned spanned, float f) {
    // f is the base margin unit. With f = 10 the first item gets 20, items from "2. " get 26,
    // items from "10. " get 33 and bullets 16, since the casts truncate.
    int start;
    Intrinsics.checkNotNullParameter(spanned, "<this>");

    Spannable valueOf = SpannableString.valueOf(spanned);
    Intrinsics.checkExpressionValueIsNotNull(valueOf, "SpannableString.valueOf(this)");

    // Indent the line of the first numbered item.
    if ((start = c(valueOf, 1, 0, 2, null)) >= 0) {
      int lineEnd = findLineEnd(valueOf, start);
      valueOf.setSpan(new LeadingMarginSpan.Standard(0, (int) ((f * 2))), start, lineEnd, Spanned.SPAN_INCLUSIVE_INCLUSIVE);

      // Indent the items from "2. " up to the last numbered item; from "10. " on, use a wider margin.
      if ((start = c(valueOf, 2, 0, 2, null)) >= 0) {
        int i = 2;
        // Counts up from 2 until a number is missing or found only at index 0. i - 1 is then the
        // highest consecutive number present.
        while (c(valueOf, i, 0, 2, null) > 0) {
          i += 1;
        }
        // Last numbered item
        int indexOfNumberedItem = c(valueOf, i - 1, 0, 2, null);

        // The search starts at "2. ", so the wider 3.3 span begins at the first "10. " after it.
        int indexOfNumberedItem2 = indexOfNumberedItem(valueOf, 10, start);
        if (indexOfNumberedItem2 < 0 || indexOfNumberedItem2 > indexOfNumberedItem) {
          int lineEnd2 = findLineEnd(valueOf, indexOfNumberedItem);
          double d = f;
          Double.isNaN(d);
          valueOf.setSpan(new LeadingMarginSpan.Standard(0, (int) (d * 2.6d)), start, lineEnd2, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        } else {
          double d2 = f;
          Double.isNaN(d2);
          valueOf.setSpan(new LeadingMarginSpan.Standard(0, (int) (d2 * 2.6d)), start, indexOfNumberedItem2, Spanned.SPAN_INCLUSIVE_INCLUSIVE);

          int indexOfNumberedItem3 = indexOfNumberedItem(valueOf, 10, start);
          Double.isNaN(d2);
          valueOf.setSpan(new LeadingMarginSpan.Standard(0, (int) (d2 * 3.3d)), indexOfNumberedItem3, findLineEnd(valueOf, indexOfNumberedItem), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        }
      }
    }
    // Indent the bullet items slightly
    if ((start = StringsKt.indexOf(valueOf, "\u2022 ", 0, false)) >= 0) {
      // The bullet span runs from the first "• " to the end of the line holding the last one,
      // covering any text in between.
      int lineEnd2 = findLineEnd(valueOf, StringsKt.lastIndexOf(valueOf, "\u2022 ", StringsKt.getLastIndex(valueOf), false));

      double d = f;
      Double.isNaN(d);
      valueOf.setSpan(new LeadingMarginSpan.Standard(0, (int) (d * 1.6d)), start, lineEnd2, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
    }
    return valueOf;
  }

  /**
   * Returns the index of the numbered item "{@code i}. " searched from the given start, or -1.
   */
  public static final int indexOfNumberedItem(CharSequence charSequence, int i, int i2) {
    Intrinsics.checkNotNullParameter(charSequence, "<this>");
    return StringsKt.indexOf(charSequence, i + ". ", i2, false);
  }

  // Searches from the start of the text when bit 2 of the mask is set.
  public static int c(CharSequence charSequence, int i, int i2, int i3, Object o) {
    if ((i3 & 2) != 0) i2 = 0;
    return indexOfNumberedItem(charSequence, i, i2);
  }
}
