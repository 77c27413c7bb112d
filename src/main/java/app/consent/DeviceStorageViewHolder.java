/*
 * Holds one list row that shows a vendor's device-storage disclosure text in the single label of
 * its layout binding.
 */
package app.consent;

import kotlin.jvm.internal.Intrinsics;

public final class DeviceStorageViewHolder extends BindingViewHolder2 {
    private final LinearLayoutTextBinding binding;

    public DeviceStorageViewHolder(LinearLayoutTextBinding binding) {
        super(binding);
        Intrinsics.checkNotNullParameter(binding, "binding");
        this.binding = binding;
    }

    public final void bindDeviceStorage(VendorDetailItem.DeviceStorageDisclosureItem deviceStorageDisclosure) {
        Intrinsics.checkNotNullParameter(deviceStorageDisclosure, "deviceStorageDisclosure");
        // Rebinding a recycled holder only overwrites the label text. No other view state is
        // touched.
        this.binding.label.setText(deviceStorageDisclosure.getText());
    }
}
