/*
 * Binds one bulk toggle row in the purpose list. A row with a non-blank label shows that label as
 * static text, with no toggle and no row click. A row without a label shows a tri-state
 * DidomiToggle, and tapping anywhere on the row flips it. User changes are reported through
 * callbacks.onBulkToggle. bindBulkToggle can be called again by itself to sync the toggle state
 * and the accessibility text without touching the rest of the row. The same binding and callbacks
 * are reused every time the holder is rebound.
 */
package app.consent;

import android.view.View;
import android.widget.TextView;

import io.didomi.sdk.view.mobile.DidomiToggle;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

public final class PurposeBulkViewHolder extends ThemedViewHolder {
    public static final Companion Companion = new Companion(null);
    private final BulkToggleRowBinding binding;
    private final PurposeListAdapter.PurposeListCallback callbacks;

    public PurposeBulkViewHolder(BulkToggleRowBinding binding,
                              PurposeListAdapter.PurposeListCallback callbacks,
                              ThemeProvider themeProvider) {
        super(binding, themeProvider);
        Intrinsics.checkNotNullParameter(binding, "binding");
        Intrinsics.checkNotNullParameter(callbacks, "callbacks");
        Intrinsics.checkNotNullParameter(themeProvider, "themeProvider");
        this.binding = binding;
        this.callbacks = callbacks;
    }

    public final void bind(BulkActionDisplayItem data) {
        Intrinsics.checkNotNullParameter(data, "data");
        final BulkToggleRowBinding toggleRowBinding = binding;
        TextView textView = toggleRowBinding.descriptionText;
        // The description and the label are both drawn in the theme's divider color.
        textView.setTextColor(getThemeProvider().getDividerColor());
        textView.setText(data.getTitle());

        String label = data.getLabel();
        if (label != null && !StringsKt.isBlank(label)) {
            TextView textView2 = toggleRowBinding.titleText;
            textView2.setTextColor(getThemeProvider().getDividerColor());
            textView2.setText(data.getLabel());
            Intrinsics.checkNotNullExpressionValue(textView2, "bind$lambda$3$lambda$2");
            textView2.setVisibility(View.VISIBLE);

            DidomiToggle didomiToggle = toggleRowBinding.toggle;
            Intrinsics.checkNotNullExpressionValue(didomiToggle, "switchHolderPurposeBulk");
            didomiToggle.setVisibility(View.GONE);

            // Clears any click listener left from an earlier toggle binding, since view holders
            // are recycled between rows.
            this.itemView.setOnClickListener(null);
        } else {
            // Hidden here for the same recycling reason: this holder may have shown a label
            // before.
            View view = toggleRowBinding.titleText;
            Intrinsics.checkNotNullExpressionValue(view, "textHolderPurposeBulkEssentialLabel");
            view.setVisibility(View.GONE);

            DidomiToggle didomiToggle2 = toggleRowBinding.toggle;
            // The row itself carries the description and the click, so the toggle stays silent.
            didomiToggle2.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);

            // A row click flips the toggle, as if the toggle itself had been tapped.
            itemView.setOnClickListener(view2 -> onItemClick(toggleRowBinding, view2));
            bindBulkToggle(data);
        }
    }

    /**
     * Returns at once for label rows, so calling it after the data changes leaves static rows
     * alone.
     */
    public final void bindBulkToggle(final BulkActionDisplayItem data) {
        Intrinsics.checkNotNullParameter(data, "data");
        String label = data.getLabel();
        if (label != null && !StringsKt.isBlank(label)) {
            return;
        }
        final DidomiToggle didomiToggle = binding.toggle;
        // The callback is removed before setState, so a state change made by code is not reported
        // back as a user change.
        didomiToggle.setCallback(null);
        if (didomiToggle.getState() != data.getState()) {
            // Animation is turned off for the jump to the new state. Posting the re-enable defers
            // it until after this pass, so only later user changes animate.
            didomiToggle.setAnimate(false);
            didomiToggle.setState(data.getState());
            didomiToggle.post(() -> enableAnimation(didomiToggle));
        }
        didomiToggle.setVisibility(View.VISIBLE);

        didomiToggle.setCallback(new DidomiToggle.Callback() {
            @Override
            public void onStateChanged(DidomiToggle didomiToggle, DidomiToggle.State state) {
                Intrinsics.checkNotNullParameter(didomiToggle, "toggle");
                Intrinsics.checkNotNullParameter(state, "state");
                callbacks.onBulkToggle(state);
            }
        });

        View view = itemView;
        Intrinsics.checkNotNullExpressionValue(view, "itemView");
        // The label and hint lists are indexed by the state's ordinal, so each list needs one
        // entry for every State constant.
        AccessibilityUtils.applyAccessibilityDescription(
                view,
                data.getAccessibilityDescription(),
                (String) data.getAccessibilityLabels().get(data.getState().ordinal()),
                (String) data.getAccessibilityHints().get(data.getState().ordinal()),
                data.shouldAnnounce(),
                0,
                null,
                48,
                null
        );
        if (data.shouldAnnounce()) {
            // Reset after use, so the state is announced once and not again on every rebind.
            data.setShouldAnnounce(false);
        }
    }

    private static final void enableAnimation(DidomiToggle this_apply) {
        Intrinsics.checkNotNullParameter(this_apply, "$this_apply");
        this_apply.setAnimate(true);
    }

    private static final void onItemClick(BulkToggleRowBinding this_apply, View view) {
        Intrinsics.checkNotNullParameter(this_apply, "$this_apply");
        this_apply.toggle.toggle();
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
