/*
 * A view holder that passes an ItemBinding to BindingViewHolder2 and then checks the binding for
 * null.
 */
package app.consent;

import kotlin.jvm.internal.Intrinsics;

public final class ListItemViewHolder extends BindingViewHolder2 {
    public ListItemViewHolder(ItemBinding binding) {
        super(binding);
        Intrinsics.checkNotNullParameter(binding, "binding");
    }
}
