/*
 * Styles Android buttons in two ways. Two helpers draw a transparent rounded outline in a given
 * colour, and one of them also tints the icons and the text. applyButtonTheme picks colours and
 * backgrounds from a ThemeProvider by button style. For primary and secondary styles the
 * background is posted to the button's message queue, while the text colour is set at once.
 */
package app.consent;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.widget.Button;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

public final class ButtonThemeKt {

    /**
     * Radius 5 and stroke 1 are scaled by screen density. At density 2.75 this gives a 13.75 px
     * radius and a stroke cast to int of 2 px, because the cast drops the fraction.
     */
    public static final void applyOutlinedTheme(Button button, int color) {
        Intrinsics.checkNotNullParameter(button, "<this>");
        GradientDrawable shapeDrawable = new GradientDrawable();
        shapeDrawable.setCornerRadius(5 * button.getResources().getDisplayMetrics().density);
        shapeDrawable.setColor(Color.TRANSPARENT);
        shapeDrawable.setStroke((int) (1 * button.getResources().getDisplayMetrics().density), color);
        button.setBackground(shapeDrawable);
    }

    public static final void applyButtonTheme(
            Button button,
            ThemeProvider themeProvider,
            AppConfiguration.Theme.Buttons.ButtonStyle format
    ) {
        Intrinsics.checkNotNullParameter(button, "<this>");
        Intrinsics.checkNotNullParameter(themeProvider, "themeProvider");
        Intrinsics.checkNotNullParameter(format, "format");
        // NONE sets only the text colour and leaves the current background as it is.
        switch (format) {
            case PRIMARY:
                // The background is applied later by the posted task, and the text colour on the
                // next line takes effect right away.
                button.post(() -> applyPrimaryBackground(button, themeProvider));
                button.setTextColor(themeProvider.getPrimaryButtonColor());
                break;
            case SECONDARY:
                button.post(() -> applySecondaryBackground(button, themeProvider));
                button.setTextColor(themeProvider.getStrokeColor());
                break;
            case NONE:
                button.setTextColor(themeProvider.getTextColor());
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    public static final void applyOutlinedThemeWithTint(Button button, int color) {
        Intrinsics.checkNotNullParameter(button, "<this>");
        GradientDrawable shapeDrawable = new GradientDrawable();
        shapeDrawable.setCornerRadius(5 * button.getResources().getDisplayMetrics().density);
        shapeDrawable.setColor(Color.TRANSPARENT);
        shapeDrawable.setStroke((int) (1 * button.getResources().getDisplayMetrics().density), color);
        button.setBackground(shapeDrawable);
        // The relative array holds the start, top, end and bottom drawables. Empty slots are null
        // and are skipped.
        Drawable[] compoundDrawables = button.getCompoundDrawablesRelative();
        Intrinsics.checkNotNullExpressionValue(compoundDrawables, "if (Build.VERSION.SDK_IN…ndDrawablesRelative\n    }");
        Drawable[] drawables = compoundDrawables;
        int count = compoundDrawables.length;

        for(int index = 0; index < count; ++index) {
            Drawable drawable = drawables[index];
            if (drawable != null) {
                // SRC_IN replaces each icon's colours with the given colour but keeps its alpha,
                // so the shape stays the same.
                drawable.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
            }
        }
        button.setTextColor(color);
    }

    /**
     * Runs from the task posted in applyButtonTheme, on the button's queue.
     */
    private static final void applyPrimaryBackground(Button $this_applyTheme, ThemeProvider $themeProvider) {
        Intrinsics.checkNotNullParameter($this_applyTheme, "$this_applyTheme");
        Intrinsics.checkNotNullParameter($themeProvider, "$themeProvider");
        $this_applyTheme.setBackground($themeProvider.getPrimaryBackground());
    }

    private static final void applySecondaryBackground(Button $this_applyTheme, ThemeProvider $themeProvider) {
        Intrinsics.checkNotNullParameter($this_applyTheme, "$this_applyTheme");
        Intrinsics.checkNotNullParameter($themeProvider, "$themeProvider");
        $this_applyTheme.setBackground($themeProvider.getSecondaryBackground());
    }
}
