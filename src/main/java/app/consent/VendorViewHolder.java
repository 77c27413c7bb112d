/*
 * Recycler row for one vendor in the vendor preferences list. bind takes the vendor at the given
 * position from the model's sorted list and shows its name with an IAB tag. It wires the consent
 * toggle through the base class when the vendor has purposes and sets an accessibility description
 * with the vendor's consent status. A row tap either flips the toggle or selects the vendor and
 * tells the listener. Selecting disables the row until the next bind or rebindVendor enables it
 * again.
 */
package app.consent;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.TextView;

import io.didomi.sdk.Vendor;
import io.didomi.sdk.view.mobile.DidomiToggle;

public final class VendorViewHolder extends VendorToggleViewHolder implements VendorListViewHolder.ClickListener {
    private final ToggleRowBinding binding;
    /**
     * Both bitmaps are handed to getVendorNameWithIabTag when the title is built.
     */
    private final Bitmap iabTagBitmap;
    private final Bitmap iabTagMargin;
    public static final Companion Companion = new Companion(null);


    /**
     * Leaves the toggle hidden with no callback and the row with no click listener; bind installs
     * a new row listener right after calling this.
     */
    @Override
    public void resetToggle() {
        DidomiToggle toggle = this.binding.toggle;
        toggle.setAnimate(false);
        toggle.setCallback(null);
        toggle.setVisibility(View.GONE);
        itemView.setOnClickListener(null);
    }

    public final void bind(int position) {
        Vendor vendor = (Vendor)getModel().getSortedVendors().get(position);
        ToggleRowBinding binding = this.binding;
        // The toggle's middle state is turned off exactly when VendorUtils.hasOnlyLegIntPurposes
        // is true for this vendor.
        binding.toggle.setHasMiddleState(!VendorUtils.hasOnlyLegIntPurposes(vendor));
        VendorPreferencesViewModel model = getModel();
        Context context = itemView.getContext();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(context, "itemView.context");
        CharSequence nameWithIab = model.getVendorNameWithIabTag(context, vendor, iabTagMargin, iabTagBitmap);
        TextView textView = binding.title;
        textView.setTextColor(getThemeProvider().getTextColor());
        textView.setText(nameWithIab);
        if (getModel().hasAnyPurposes(vendor)) {
            DidomiToggle vendorItemSwitch = binding.toggle;
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(vendorItemSwitch, "binding.vendorItemSwitch");
            setVendor(vendorItemSwitch, position, vendor, String.valueOf(nameWithIab));
        } else {
            resetToggle();
        }
        itemView.setOnClickListener(view -> onVendorItemClicked(this, vendor, view));
        DidomiToggle.State consentState = getModel().getVendorConsentState(vendor);
        View rowView = itemView;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(rowView, "itemView");
        // The status text is picked by the consent state's ordinal, so partnerStatusOptions must
        // follow the enum order of DidomiToggle.State. For example, the state at ordinal 1 reads
        // entry 1.
        AccessibilityUtils.applyAccessibilityDescription(rowView, String.valueOf(nameWithIab), getModel().getLabels().getOpenPartnerDetailsLabel(), getModel().getLabels().getPartnerStatusOptions().get(consentState.ordinal()), false, 16, position);
        binding.icon.setColorFilter(getThemeProvider().getTextColor());
        // A recycled holder may still be disabled from an earlier tap, so binding always
        // re-enables it.
        enableItem();
    }

    /**
     * Refreshes only the toggle for a changed vendor, passing no name, and re-enables the row. A
     * vendor without purposes keeps its toggle as it was.
     */
    public final void rebindVendor(int position, Vendor vendor) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(vendor, "vendor");
        if (getModel().hasAnyPurposes(vendor)) {
            DidomiToggle vendorItemSwitch = binding.toggle;
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(vendorItemSwitch, "binding.vendorItemSwitch");
            setVendor(vendorItemSwitch, position, vendor, null);
        }
        enableItem();
    }

    protected void disableItem() {
        binding.title.setEnabled(false);
        itemView.setEnabled(false);
    }

    protected void enableItem() {
        binding.title.setEnabled(true);
        itemView.setEnabled(true);
    }

    private static final void onVendorItemClicked(VendorViewHolder this$0, Vendor vendor, View view) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this$0, "this$0");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(vendor, "$vendor");
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(view, "v");
        // shouldToggleOnClick, from the base class, decides whether the tap flips the toggle or
        // selects the vendor.
        if (this$0.shouldToggleOnClick(view)) {
            this$0.binding.toggle.toggle();
        } else {
            // The row is disabled before selection, so further taps are ignored until bind or
            // rebindVendor calls enableItem.
            this$0.disableItem();
            this$0.getModel().updateSelectedVendor(vendor);
            this$0.getModel().selectVendor(vendor);
            this$0.getListener().onHeaderClicked();
        }
    }

    public VendorViewHolder(ToggleRowBinding binding, VendorPreferencesViewModel model, VendorListAdapter.Listener listener, Bitmap iabTagBitmap, Bitmap iabTagMargin, ThemeProvider themeProvider) {
        super(binding, model, themeProvider, listener);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(binding, "binding");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(model, "model");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(listener, "listener");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(iabTagBitmap, "iabTagBitmap");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(iabTagMargin, "iabTagMargin");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(themeProvider, "themeProvider");
        this.binding = binding;
        this.iabTagBitmap = iabTagBitmap;
        this.iabTagMargin = iabTagMargin;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }
    }
}
