package app.consent;

import android.widget.TextView;

import rc.g_2;
import rc.k_2;
import yc.h_2;

/**
 * Visibility is set on every bind because holders are reused, so a row that hid its description
 * must show it again.
 */
public final class TitleDescriptionViewHolder extends ThemedViewHolder {
    public static final Companion companion = new Companion(null);
    private final CategoryHeaderBinding binding;

    public TitleDescriptionViewHolder(CategoryHeaderBinding binding, ThemeProvider themeProvider) {
        super(binding, themeProvider);
        k_2.f(binding, "binding");
        k_2.f(themeProvider, "themeProvider");
        this.binding = binding;
    }

    public final void bind(CategoryHeaderItem data) {
        k_2.f(data, "data");
        CategoryHeaderBinding binding = this.binding;
        TextView titleView = binding.titleView;
        k_2.e(titleView, "bind$lambda$2$lambda$0");
        TextStyler.applyStyle(titleView, TextStyleType.PREFERENCES_TITLE, getThemeProvider());
        titleView.setText(data.getTitle());
        TextView descriptionView = binding.descriptionView;
        int visibility;
        // When h_2.l accepts the description, the view is hidden (8 is View.GONE) and left
        // unstyled with its previous text.
        if (h_2.l(data.getDescription())) {
            visibility = 8;
        } else {
            k_2.e(descriptionView, "bind$lambda$2$lambda$1");
            TextStyler.applyStyle(descriptionView, TextStyleType.PREFERENCES_DESCRIPTION, getThemeProvider());
            descriptionView.setText(data.getDescription());
            visibility = 0;
        }
        descriptionView.setVisibility(visibility);
        AccessibilityUtils.clearAccessibilityCustom(this.a);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(g_2 defaultConstructorMarker) {
            this();
        }
    }
}
