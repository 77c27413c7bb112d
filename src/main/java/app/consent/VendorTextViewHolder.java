/*
 * Recycler holder that shows one AdditionalDataPurposeDisplay label as themed, tappable text and
 * copies the label into the item's accessibility description.
 */
package app.consent;

import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class VendorTextViewHolder extends ThemedViewHolder {
    public static final Companion Companion = new Companion(null);
    private final TextViewBinding binding;

    public VendorTextViewHolder(TextViewBinding binding, ThemeProvider themeProvider) {
        super(binding, themeProvider);
        Intrinsics.checkNotNullParameter(binding, "binding");
        Intrinsics.checkNotNullParameter(themeProvider, "themeProvider");
        this.binding = binding;
    }

    public final void bind(AdditionalDataPurposeDisplay data) {
        Intrinsics.checkNotNullParameter(data, "data");
        TextView textView = this.binding.getRoot();
        textView.setTextColor(getThemeProvider().getTextColor());
        CharSequence label = data.getLabel();
        textView.setText(label);
        // LinkMovementMethod lets link spans in the label respond to taps, and links take the same
        // colour as the surrounding text.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setLinkTextColor(getThemeProvider().getTextColor());
        View itemView = this.itemView;
        Intrinsics.checkNotNullExpressionValue(itemView, "itemView");
        CharSequence label2 = data.getLabel();
        // The label is read again and flattened with toString, so any spans are dropped from the
        // accessibility description.
        AccessibilityUtils.applyAccessibilityDescription(itemView, label2.toString(), null, null, false, 0, null, 62, null);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
