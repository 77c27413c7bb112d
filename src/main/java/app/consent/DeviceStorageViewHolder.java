package app.consent;

import kotlin.jvm.internal.Intrinsics;

public final class DeviceStorageViewHolder extends DetailViewHolder {
    private final LinearLayoutTextBinding binding;

    public DeviceStorageViewHolder(LinearLayoutTextBinding binding) {
        Intrinsics.checkNotNullParameter(binding, "binding");
        super(binding);
        this.binding = binding;
    }

    /**
     * Binds the disclosure text only. The holder has no click handling.
     */
    public final void bindDeviceStorage(VendorDetailItem.DeviceStorageDisclosureItem deviceStorageDisclosure) {
        Intrinsics.checkNotNullParameter(deviceStorageDisclosure, "deviceStorageDisclosure");
        this.binding.label.setText(deviceStorageDisclosure.getText());
    }
}
