/*
 * A view holder that adds nothing to BindingViewHolder2 beyond checking that its binding is
 * non-null.
 */
package app.consent;

import androidx.annotation.NonNull;

import kotlin.jvm.internal.Intrinsics;

public final class TvVendorHeaderViewHolder extends BindingViewHolder2 {
    public TvVendorHeaderViewHolder(@NonNull RootViewBinding binding) {
        super(binding);
        Intrinsics.checkNotNullParameter(binding, "binding");
    }
}
