package app.consent;

import android.view.View;

public final class DeviceStorageTitleViewHolder extends DeviceStorageItemViewHolder {
    private final LinearItemBinding binding;

    public DeviceStorageTitleViewHolder(LinearItemBinding linearItemBinding) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(linearItemBinding, "binding");
        super(linearItemBinding);
        this.binding = linearItemBinding;
    }

    public final void bindDeviceStorageTitle(DeviceStorageListItem.DeviceStorageTitleItem deviceStorageTitleItem) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(deviceStorageTitleItem, "deviceStorageDisclosureTitle");
        LinearItemBinding linearItemBinding = this.binding;
        // GONE rather than INVISIBLE, so a hidden divider takes no space in the row.
        linearItemBinding.divider.setVisibility(deviceStorageTitleItem.isVisible() ? View.VISIBLE : View.GONE);
        linearItemBinding.title.setText(deviceStorageTitleItem.getTitle());
    }
}
