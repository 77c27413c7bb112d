/*
 * Fills the vendors row of the preferences list. bind styles the title and sets it from the
 * select-partners label, sets the description from the privacy policy text, and hides either one
 * when it is blank. It then tints the info button and routes its clicks to the listener's
 * onVendorDetailsClicked. The three views come from the row binding through lazies that are
 * created in the constructor and resolved on first use in bind. Model, theme and listener are
 * reached through the base class getters.
 */
package app.consent;

import android.text.Spanned;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

public final class VendorsItemViewHolder extends VendorListViewHolder {
    public static final Companion Companion = new Companion(null);
    /**
     * Each lazy returns a view of the binding passed to the constructor; nothing is looked up
     * again after the first access.
     */
    private final kotlin.Lazy titleView;
    private final kotlin.Lazy descriptionView;
    private final kotlin.Lazy userInfoButton;

    public static final class Companion {
        private Companion() {
        }

        public Companion(kotlin.jvm.internal.DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    public VendorsItemViewHolder(ActionRowBinding binding, VendorPreferencesViewModel model, ThemeProvider themeProvider, VendorListAdapter.Listener listener) {
        super(binding, model, themeProvider, listener);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(binding, "binding");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(model, "model");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(themeProvider, "themeProvider");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(listener, "listener");
        // The initializers capture the constructor's binding parameter rather than reading a
        // field.
        final class TitleViewInitializer extends kotlin.jvm.internal.Lambda<TextView> implements kotlin.jvm.functions.Function0<TextView> {
            TitleViewInitializer() {
                super(0);
            }

            @Override
            public final TextView invoke() {
                return binding.title;
            }
        }
        this.titleView = kotlin.LazyKt.lazy(new TitleViewInitializer());
        final class DescriptionViewInitializer extends kotlin.jvm.internal.Lambda<TextView> implements kotlin.jvm.functions.Function0<TextView> {
            DescriptionViewInitializer() {
                super(0);
            }

            @Override
            public final TextView invoke() {
                return binding.description;
            }
        }
        this.descriptionView = kotlin.LazyKt.lazy(new DescriptionViewInitializer());
        final class UserInfoButtonInitializer extends kotlin.jvm.internal.Lambda<ImageButton> implements kotlin.jvm.functions.Function0<ImageButton> {
            UserInfoButtonInitializer() {
                super(0);
            }

            @Override
            public final ImageButton invoke() {
                return binding.button;
            }
        }
        this.userInfoButton = kotlin.LazyKt.lazy(new UserInfoButtonInitializer());
    }

    public final void bind() {
        TextView vendorsTitleView = getVendorsTitleView();
        // forwardAccessibilityAction is applied before the text is set. The visibility below is
        // computed from the text the view actually holds after setText.
        AccessibilityUtils.forwardAccessibilityAction(vendorsTitleView);
        TextStyler.applyStyle(vendorsTitleView, TextStyleType.PREFERENCES_TITLE, getThemeProvider());
        vendorsTitleView.setText(getModel().getLabels().getSelectPartnersLabel());
        CharSequence text = vendorsTitleView.getText();
        // The title collapses when its text is null or kotlin.text.StringsKt.isBlank holds, so it takes
        // no space.
        vendorsTitleView.setVisibility(text == null || kotlin.text.StringsKt.isBlank(text) ? View.GONE : View.VISIBLE);
        TextView vendorsTextView = getVendorsTextView();
        TextStyler.applyStyle(vendorsTextView, TextStyleType.PREFERENCES_DESCRIPTION, getThemeProvider());
        Spanned description = getModel().getLabels().getPrivacyPolicyText();
        // A null policy text clears the view instead of going through applyListIndents, which
        // leaves the description hidden by the blank check.
        vendorsTextView.setText(description == null ? null : TextListIndentKt.applyListIndents(description, getThemeProvider().getBodySize()));
        CharSequence text2 = vendorsTextView.getText();
        vendorsTextView.setVisibility(text2 == null || kotlin.text.StringsKt.isBlank(text2) ? View.GONE : View.VISIBLE);
        ImageButton userInfoButton = getUserInfoButton();
        AccessibilityUtils.applyAccessibility(userInfoButton, getModel().getLabels().getUserInformationButtons());
        // Tinted with the theme text color in SRC_IN mode, so the icon follows the theme on every
        // API level.
        ImageViewUtilsKt.applyTint(userInfoButton, getThemeProvider().getTextColor());
        // A new listener replaces any earlier one each time bind runs, so rebinding a recycled
        // holder does not stack handlers.
        userInfoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                onUserInfoClicked(VendorsItemViewHolder.this, view);
            }
        });
        View itemView = this.itemView;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(itemView, "itemView");
        AccessibilityUtils.clearAccessibilityCustom(itemView);
    }

    private static final void onUserInfoClicked(VendorsItemViewHolder vendorsItemViewHolder, View view) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(vendorsItemViewHolder, "this$0");
        // The clicked view is not used; only the listener is notified.
        vendorsItemViewHolder.getListener().onVendorDetailsClicked();
    }

    /**
     * These getters unwrap the lazies and reject a null view before casting.
     */
    private final ImageButton getUserInfoButton() {
        Object value = this.userInfoButton.getValue();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(value, "<get-userInfoButton>(...)");
        return (ImageButton) value;
    }

    private final TextView getVendorsTextView() {
        Object value = this.descriptionView.getValue();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(value, "<get-vendorsTextView>(...)");
        return (TextView) value;
    }

    private final TextView getVendorsTitleView() {
        Object value = this.titleView.getValue();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(value, "<get-vendorsTitleView>(...)");
        return (TextView) value;
    }
}
