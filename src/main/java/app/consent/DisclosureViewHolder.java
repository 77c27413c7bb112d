/*
 * Binds one device storage disclosure row. bind(index, model) fetches the disclosure at that index
 * from the view model, shows its identifier in descriptionText and the model's summary in
 * titleText, and tints the text and the detail icon with the ThemeProvider's text color.
 */
package app.consent;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import io.didomi.sdk.models.DeviceStorageDisclosure;
import kotlin.jvm.internal.Intrinsics;

public final class DisclosureViewHolder extends RecyclerView.ViewHolder {
    private final ItemBinding binding;
    private final ThemeProvider themeProvider;

    public DisclosureViewHolder(ItemBinding binding, ThemeProvider themeProvider) {
        super(binding.getRoot());
        Intrinsics.checkNotNullParameter(binding, "binding");
        Intrinsics.checkNotNullParameter(themeProvider, "themeProvider");
        this.binding = binding;
        this.themeProvider = themeProvider;
    }

    public final void bind(int index, DeviceStorageViewModel model) {
        Intrinsics.checkNotNullParameter(model, "model");
        DeviceStorageDisclosure disclosure = model.getDisclosure(index);
        // With no disclosure at this index, the identifier is cleared and the summary view hidden;
        // text colors and icon tint keep whatever an earlier bind of this recycled holder set.
        if (disclosure == null) {
            this.binding.descriptionText.setText((CharSequence)null);
            TextView textView = this.binding.titleText;
            Intrinsics.checkNotNullExpressionValue(textView, "binding.disclosureItemDescription");
            textView.setVisibility(View.GONE);
            return;
        }
        ItemBinding itemBinding = this.binding;
        TextView textView = itemBinding.descriptionText;
        textView.setTextColor(this.themeProvider.getTextColor());
        textView.setText(disclosure.getIdentifier());
        CharSequence describeDisclosure = model.getDisclosureSummary(disclosure);
        TextView disclosureItemDescription = itemBinding.titleText;
        // The summary is shown only when it is non-null and non-empty; visibility is set in both
        // branches so a recycled holder never keeps another row's summary.
        if (describeDisclosure != null && describeDisclosure.length() != 0) {
            disclosureItemDescription.setTextColor(this.themeProvider.getTextColor());
            disclosureItemDescription.setText(describeDisclosure);
            Intrinsics.checkNotNullExpressionValue(disclosureItemDescription, "bind$lambda$1");
            disclosureItemDescription.setVisibility(View.VISIBLE);
        }
        else {
            Intrinsics.checkNotNullExpressionValue(disclosureItemDescription, "bind$lambda$1");
            disclosureItemDescription.setVisibility(View.GONE);
        }
        AppCompatImageView disclosureItemDetailIndicator = itemBinding.icon;
        Intrinsics.checkNotNullExpressionValue(disclosureItemDetailIndicator, "binding.disclosureItemDetailIndicator");
        // The tint is reapplied on each full bind so the icon follows the current theme text
        // color.
        ImageViewUtilsKt.applyTint(disclosureItemDetailIndicator, this.themeProvider.getTextColor());
    }
}
