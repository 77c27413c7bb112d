/*
 * Applies theme colors, sizes, typefaces and alignment from a ThemeProvider to a TextView
 * according to a TextStyleType. applyStyle picks one group of theme getters for each type and sets
 * alignment before the typeface. The last two types get only a text color.
 */
package app.consent;

import android.graphics.Typeface;
import android.widget.TextView;

import app.consent.AppConfiguration.ThemeConfig.Typography.FontStyle;

public final class TextStyler {
    /**
     * Gravity comes from the font style. JUSTIFY also calls TextViewUtilsKt.shrinkOnLayout and
     * tells it whether a typeface was given.
     */
    private static final void applyTextAlignment(TextView textView, FontStyle fontStyle, Typeface typeface) {
        textView.setGravity(fontStyle.getGravity());
        if (fontStyle == FontStyle.JUSTIFY) {
            TextViewUtilsKt.shrinkOnLayout(textView, typeface != null);
        }
    }

    public static final void applyStyle(TextView textView, TextStyleType textStyleType, ThemeProvider themeProvider) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(textView, "<this>");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(textStyleType, "type");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(themeProvider, "themeProvider");
        // Branches on ordinal, so the cases follow the declaration order of TextStyleType, from 0
        // for NOTICE_DESCRIPTION to 5 for SECONDARY. Reordering or inserting constants changes
        // which theme group each type gets.
        switch (textStyleType.ordinal()) {
            case 0:
                applyTextAlignment(textView, themeProvider.getTitleStyleValue(), themeProvider.getTitleTypeface());
                textView.setTextColor(themeProvider.getTitleColor());
                textView.setTextSize(themeProvider.getTitleSize());
                textView.setTypeface(themeProvider.getTitleTypeface());
                // The link color is set only when the theme reports the description as visible;
                // otherwise the view keeps its current link color.
                if (themeProvider.isDescriptionVisible()) {
                    textView.setLinkTextColor(themeProvider.getFooterColor());
                }
                break;
            case 1:
                applyTextAlignment(textView, themeProvider.getSubtitleStyle(), themeProvider.getSubtitleTypeface());
                textView.setTextColor(themeProvider.getSubtitleColor());
                textView.setTextSize(themeProvider.getSubtitleSize());
                textView.setTypeface(themeProvider.getSubtitleTypeface());
                break;
            case 2:
                applyTextAlignment(textView, themeProvider.getBodyStyle(), themeProvider.getBodyTypeface());
                textView.setTextColor(themeProvider.getBodyColor());
                textView.setTextSize(themeProvider.getBodySize());
                textView.setTypeface(themeProvider.getBodyTypeface());
                if (themeProvider.isDescriptionVisible()) {
                    textView.setLinkTextColor(themeProvider.getFooterColor());
                }
                break;
            case 3:
                applyTextAlignment(textView, themeProvider.getLabelStyle(), themeProvider.getLabelTypeface());
                textView.setTextColor(themeProvider.getLabelColor());
                textView.setTextSize(themeProvider.getLabelSize());
                textView.setTypeface(themeProvider.getLabelTypeface());
                break;
            // The last two cases change only the text color and leave alignment, size and typeface
            // as the view already has them.
            case 4:
                textView.setTextColor(themeProvider.getTextColor());
                break;
            case 5:
                textView.setTextColor(themeProvider.getDividerColor());
                break;
        }
    }
}
