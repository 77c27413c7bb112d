/*
 * Binds one purpose row and relays user actions to PurposeListCallback. bindItem sets the
 * description, optionally led by an icon, and shows either a plain title for essential purposes or
 * a toggle for the rest. It then installs a row click handler and calls updateToggle. updateToggle
 * can also be called alone to refresh a bound row: it syncs the toggle's state without animation,
 * updates the accessibility text and attaches a callback that reports toggle changes with the
 * purpose and its id.
 */
package app.consent;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.TextView;

import io.didomi.sdk.view.mobile.DidomiToggle;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class PurposeItemViewHolder extends ThemedViewHolder {
    public static final Companion companion = new Companion(null);
    private final PurposeToggleItemBinding binding;
    private final PurposeListAdapter.PurposeListCallback callbacks;

    public PurposeItemViewHolder(PurposeToggleItemBinding binding, PurposeListAdapter.PurposeListCallback callbacks, ThemeProvider themeProvider) {
        super(binding, themeProvider);
        Intrinsics.checkNotNullParameter(binding, "binding");
        Intrinsics.checkNotNullParameter(callbacks, "callbacks");
        Intrinsics.checkNotNullParameter(themeProvider, "themeProvider");
        this.binding = binding;
        this.callbacks = callbacks;
    }

    public final void bindItem(PurposeEntryItem data, int ageRestrictionLevel) {
        TextView descriptionView;
        Intrinsics.checkNotNullParameter(data, "data");
        PurposeToggleItemBinding binding = this.binding;
        // An icon is drawn only for a positive resource id; zero or less means plain text.
        if (data.getIconResId() > 0) {
            Bitmap icon = BitmapFactory.decodeResource(this.itemView.getResources(), data.getIconResId());
            int imageSize = this.itemView.getResources().getDimensionPixelSize(DimenRes.iconSize);
            descriptionView = binding.descriptionText;
            // Three spaces lead the text; the image span takes the place of the first, leaving two
            // as a gap before the words.
            SpannableString spannableString = new SpannableString("   " + data.getText());
            descriptionView.setTextColor(getThemeProvider().getTextColor());
            // The span covers only index 0. The bitmap is scaled to a square of the icon dimension
            // without filtering.
            spannableString.setSpan(new ImageSpan(descriptionView.getContext(), Bitmap.createScaledBitmap(icon, imageSize, imageSize, false), DynamicDrawableSpan.ALIGN_BOTTOM), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            descriptionView.setText(spannableString);
        } else {
            descriptionView = binding.descriptionText;
            descriptionView.setTextColor(getThemeProvider().getTextColor());
            descriptionView.setText(data.getText());
        }
        binding.icon.setColorFilter(getThemeProvider().getTextColor());
        // Essential purposes cannot be toggled: the title is shown, the toggle is hidden and its
        // callback removed so a recycled toggle cannot report changes. updateToggle returns early
        // for them, so this branch is their whole setup.
        if (data.isEssential()) {
            View view = this.itemView;
            Intrinsics.checkNotNullExpressionValue(view, "itemView");
            AccessibilityUtils.applyAccessibilityDescription(view, data.getTitle(), data.getDescription(), null, false, 0, ageRestrictionLevel, 28, null);
            TextView textHolderPurposeItemEssentialTitle = binding.titleText;
            textHolderPurposeItemEssentialTitle.setTextColor(getThemeProvider().getTextColor());
            textHolderPurposeItemEssentialTitle.setText(data.getTitle());
            textHolderPurposeItemEssentialTitle.setVisibility(View.VISIBLE);
            DidomiToggle switchHolderPurposeItem = binding.toggle;
            switchHolderPurposeItem.setVisibility(View.GONE);
            switchHolderPurposeItem.setCallback(null);
        } else {
            TextView textHolderPurposeItemEssentialTitle2 = binding.titleText;
            Intrinsics.checkNotNullExpressionValue(textHolderPurposeItemEssentialTitle2, "textHolderPurposeItemEssentialTitle");
            textHolderPurposeItemEssentialTitle2.setVisibility(View.GONE);
            DidomiToggle switchHolderPurposeItem2 = binding.toggle;
            Intrinsics.checkNotNullExpressionValue(switchHolderPurposeItem2, "switchHolderPurposeItem");
            switchHolderPurposeItem2.setVisibility(View.VISIBLE);
        }
        // The toggle allows a middle state unless the item disables it.
        binding.toggle.setHasMiddleState(!data.isMiddleStateDisabled());
        // Row clicks report the purpose and its id to onPurposeClick, whatever the toggle state.
        this.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View p0) {
                onItemClick(PurposeItemViewHolder.this, data, p0);
            }
        });
        updateToggle(data, ageRestrictionLevel);
    }

    public final void updateToggle(PurposeEntryItem data, int ageRestrictionLevel) {
        Intrinsics.checkNotNullParameter(data, "data");
        if (data.isEssential()) {
            return;
        }
        // The status label is picked by the state's ordinal, so getStatusLabels needs one entry
        // per state in enum order; a state with ordinal 2 reads element 2.
        String status = data.getStatusLabels().get(data.getState().ordinal());
        View view = this.itemView;
        Intrinsics.checkNotNullExpressionValue(view, "itemView");
        AccessibilityUtils.applyAccessibilityDescription(view, data.getText(), data.getDescription(), status, false, 0, ageRestrictionLevel, 24, null);
        DidomiToggle didomiToggle = this.binding.toggle;
        // The old callback, possibly tied to another item when the holder is recycled, is detached
        // before the state is touched and replaced only at the end.
        didomiToggle.setCallback(null);
        if (didomiToggle.getState() != data.getState()) {
            // When the state differs it is set with animation off, and animation is switched back
            // on in a posted Runnable, so the jump to the bound state shows without a transition.
            didomiToggle.setAnimate(false);
            didomiToggle.setState(data.getState());
            didomiToggle.post(new Runnable() {
                @Override
                public final void run() {
                    enableAnimation(didomiToggle);
                }
            });
        }
        Intrinsics.checkNotNullExpressionValue(didomiToggle, "update$lambda$8");
        // Toggle accessibility uses the label for the current state and announces only when the
        // item asks; the flag is then cleared so the announcement happens once.
        AccessibilityUtils.applyAccessibilityDescription(didomiToggle, data.getText(), data.getLabels().get(data.getState().ordinal()), status, data.shouldAnnounce(), 0, null, 48, null);
        if (data.shouldAnnounce()) {
            data.setShouldAnnounce(false);
        }
        // Each user change forwards the purpose, its id and the new state to onPurposeToggle.
        didomiToggle.setCallback(new DidomiToggle.Callback() {
            @Override
            public void onStateChanged(DidomiToggle toggle, DidomiToggle.State state) {
                Intrinsics.checkNotNullParameter(toggle, "toggle");
                Intrinsics.checkNotNullParameter(state, "state");
                PurposeItemViewHolder.getCallbacks(PurposeItemViewHolder.this).onPurposeToggle(data.getPurpose(), data.getPurposeId(), state);
            }
        });
    }

    /**
     * Static accessor the toggle callback uses to reach the callbacks field.
     */
    public static final PurposeListAdapter.PurposeListCallback getCallbacks(PurposeItemViewHolder this$0) {
        return this$0.callbacks;
    }

    private static final void enableAnimation(DidomiToggle this_apply) {
        Intrinsics.checkNotNullParameter(this_apply, "$this_apply");
        this_apply.setAnimate(true);
    }

    private static final void onItemClick(PurposeItemViewHolder this$0, PurposeEntryItem data, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(data, "$data");
        this$0.callbacks.onPurposeClick(data.getPurpose(), data.getPurposeId());
    }

    public static final class Companion {
        private Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
