/*
 * Binds a PurposeFooterItem to an outlined button. bind takes the button's text and accessibility
 * description from the item's label and tints the button with the theme's text colour. Clicks go
 * to the list callback's onShowAllPurposes, so the holder keeps no state beyond its binding and
 * callback.
 */
package app.consent;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ButtonViewHolder extends ThemedViewHolder {

    public static final Companion Companion = new Companion(null);
    private final ButtonBinding binding;
    private final PurposeListAdapter.PurposeListCallback callbacks;

    public ButtonViewHolder(
            ButtonBinding binding,
            PurposeListAdapter.PurposeListCallback callbacks,
            ThemeProvider themeProvider
    ) {
        super(binding, themeProvider);
        this.binding = binding;
        this.callbacks = callbacks;
    }

    public final void bind(PurposeFooterItem data) {
        AppCompatButton root = this.binding.getRoot();
        String accessibilityLabel = data.getLabel();
        // Mask 60 leaves every argument after the two labels at its default
        AccessibilityUtils.applyAccessibilityDescription(root, accessibilityLabel, data.getLabel(), null, false, 0, null, 60, null);
        // The tint is the same derived text colour ThemeProvider uses for plain text, so it
        // follows that colour's contrast rule.
        ButtonThemeKt.applyOutlinedThemeWithTint(root, getThemeProvider().getTextColor());
        // setOnClickListener replaces any earlier listener, so rebinding a recycled holder leaves
        // exactly one click handler.
        root.setOnClickListener(view -> onButtonClicked(this, view));
        root.setText(data.getLabel());
    }

    private static final void onButtonClicked(ButtonViewHolder this$0, View view) {
        this$0.callbacks.onShowAllPurposes();
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
