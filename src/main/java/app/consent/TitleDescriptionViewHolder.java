/*
 * Binds a category header item to a row with a title and an optional description, styling both
 * with the theme provider given to the base class. The title is styled and set on every bind. The
 * description is styled, filled and shown only when it is not blank, and is hidden otherwise. The
 * bind ends by applying clearAccessibilityCustom to the whole item view.
 */
package app.consent;

import android.view.View;
import android.widget.TextView;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class TitleDescriptionViewHolder extends ThemedViewHolder {
    public static final Companion companion = new Companion(null);
    private final CategoryHeaderBinding binding;

    public TitleDescriptionViewHolder(CategoryHeaderBinding binding, ThemeProvider themeProvider) {
        super(binding, themeProvider);
        Intrinsics.checkNotNullParameter(binding, "binding");
        Intrinsics.checkNotNullParameter(themeProvider, "themeProvider");
        this.binding = binding;
    }

    public final void bind(CategoryHeaderItem data) {
        Intrinsics.checkNotNullParameter(data, "data");
        CategoryHeaderBinding binding = this.binding;
        TextView titleView = binding.titleView;
        Intrinsics.checkNotNullExpressionValue(titleView, "bind$lambda$2$lambda$0");
        // The style is applied before setText on every bind, so a reused row picks up the current
        // theme.
        TextStyler.applyStyle(titleView, TextStyleType.PREFERENCES_TITLE, getThemeProvider());
        titleView.setText(data.getTitle());
        TextView descriptionView = binding.descriptionView;
        int visibility;
        // When StringsKt.isBlank accepts the description, the view is hidden and left
        // unstyled with its previous text.
        if (StringsKt.isBlank(data.getDescription())) {
            visibility = View.GONE;
        } else {
            Intrinsics.checkNotNullExpressionValue(descriptionView, "bind$lambda$2$lambda$1");
            TextStyler.applyStyle(descriptionView, TextStyleType.PREFERENCES_DESCRIPTION, getThemeProvider());
            descriptionView.setText(data.getDescription());
            visibility = View.VISIBLE;
        }
        // Visibility is set on every bind, so a row that last showed a description hides it when
        // the new one is blank. For example, a description of three spaces counts as blank.
        descriptionView.setVisibility(visibility);
        // Runs in both description branches, after the title and description are settled.
        AccessibilityUtils.clearAccessibilityCustom(this.itemView);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
