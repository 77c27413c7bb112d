/*
 * Recycler row that shows a device-storage section title with an optional divider.
 */
package app.consent;

import android.view.View;

public final class DeviceStorageTitleViewHolder extends BindingViewHolder2 {
    private final LinearItemBinding binding;

    public DeviceStorageTitleViewHolder(LinearItemBinding linearItemBinding) {
        super(linearItemBinding);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(linearItemBinding, "binding");
        this.binding = linearItemBinding;
    }

    public final void bindDeviceStorageTitle(VendorDetailItem.DeviceStorageTitleItem deviceStorageTitleItem) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(deviceStorageTitleItem, "deviceStorageDisclosureTitle");
        LinearItemBinding linearItemBinding = this.binding;
        // Uses GONE rather than INVISIBLE, so a hidden divider takes no space. Rows are reused, so
        // visibility is set on every bind, in both directions.
        linearItemBinding.divider.setVisibility(deviceStorageTitleItem.isVisible() ? View.VISIBLE : View.GONE);
        linearItemBinding.title.setText(deviceStorageTitleItem.getTitle());
    }
}
