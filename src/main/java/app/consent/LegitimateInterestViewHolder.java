/*
 * Row holder for a legitimate-interest checkbox in vendor details. bind shows the item's title and
 * sets the checkbox and its checked or unchecked label from the item. A tap anywhere on the row
 * then flips the checkbox and reports the new state to the callback.
 */
package app.consent;

import android.view.View;

public final class LegitimateInterestViewHolder extends BindingViewHolder2 {
    private final CheckboxItemBinding binding;

    public LegitimateInterestViewHolder(CheckboxItemBinding binding) {
        super(binding);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(binding, "binding");
        this.binding = binding;
    }


    private static final void onToggleClicked(CheckboxItemBinding this_apply, VendorDetailItem.LegitimateInterestItem legitimateInterest, kotlin.jvm.functions.Function1 callback, View view) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this_apply, "$this_apply");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(legitimateInterest, "$legitimateInterest");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(callback, "$callback");
        // The new state is the opposite of what the checkbox shows now, not of the item's stored
        // value. For example, a checked box turns unchecked, shows the unchecked label and the
        // callback gets false.
        boolean checked = this_apply.checkBox.isChecked() ^ true;
        this_apply.titleText.setText(checked ? legitimateInterest.getCheckedLabel() : legitimateInterest.getUncheckedLabel());
        this_apply.checkBox.setChecked(checked);
        callback.invoke(Boolean.valueOf(checked));
    }

    public final void bind(VendorDetailItem.LegitimateInterestItem legitimateInterest, kotlin.jvm.functions.Function1<? super Boolean, kotlin.Unit> callback) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(legitimateInterest, "legitimateInterest");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(callback, "callback");
        CheckboxItemBinding binding = this.binding;
        binding.descriptionText.setText(legitimateInterest.getTitle());
        binding.titleText.setText(legitimateInterest.isChecked() ? legitimateInterest.getCheckedLabel() : legitimateInterest.getUncheckedLabel());
        binding.checkBox.setChecked(legitimateInterest.isChecked());
        // The listener sits on the whole row and replaces any listener set by an earlier bind when
        // the holder is reused.
        itemView.setOnClickListener(view -> onToggleClicked(binding, legitimateInterest, callback, view));
    }
}
