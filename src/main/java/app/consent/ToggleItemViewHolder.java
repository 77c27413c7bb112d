/*
 * Renders the all-partners row of a vendor preference list: a title plus a toggle whose state
 * selects the row's accessibility text. Views are resolved lazily from the binding, and row clicks
 * go to the base holder's onItemClicked. A bulk-changed flag shared through the base class's
 * companion decides whether the toggle state is announced. bind clears that flag once it has been
 * used.
 */
package app.consent;

import android.view.View;
import android.widget.TextView;

import io.didomi.sdk.view.mobile.DidomiToggle;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ToggleItemViewHolder extends VendorToggleViewHolder {
    public static final Companion Companion = new Companion(null);
    private final Lazy titleView;
    private final Lazy switchView;

    private static final void onRowClick(ToggleItemViewHolder toggleItemViewHolder, View view) {
        Intrinsics.checkNotNullParameter(toggleItemViewHolder, "this$0");
        toggleItemViewHolder.onItemClicked();
    }

    /**
     * Default-argument bridge: when bit 0 of index is set, the caller omitted the flag and it
     * becomes false, and obj is ignored. For example, index 1 with z true still binds with false.
     */
    public static void bindWithDefaults(ToggleItemViewHolder toggleItemViewHolder, boolean z, int index, Object obj) {
        if ((index & 1) != 0) {
            z = false;
        }
        toggleItemViewHolder.bind(z);
    }

    private final DidomiToggle getSwitchView() {
        Object value = this.switchView.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "<get-switchView>(...)");
        return (DidomiToggle) value;
    }

    private final TextView getTitleView() {
        Object value = this.titleView.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "<get-titleView>(...)");
        return (TextView) value;
    }

    public ToggleItemViewHolder(ToggleItemBinding binding, VendorPreferencesViewModel model, ThemeProvider themeProvider, VendorListAdapter.Listener listener) {
        super(binding, model, themeProvider, listener);
        Intrinsics.checkNotNullParameter(binding, "binding");
        Intrinsics.checkNotNullParameter(model, "model");
        Intrinsics.checkNotNullParameter(themeProvider, "themeProvider");
        Intrinsics.checkNotNullParameter(listener, "listener");
        // Looks up the title view on first access
        final class TitleViewInitializer extends Lambda<TextView> implements Function0<TextView> {
            TitleViewInitializer() {
                super(0);
            }

            @Override
            public final TextView invoke() {
                return binding.textView;
            }
        }
        this.titleView = LazyKt.lazy(new TitleViewInitializer());
        // Looks up the switch view on first access
        final class SwitchViewInitializer extends Lambda<DidomiToggle> implements Function0<DidomiToggle> {
            SwitchViewInitializer() {
                super(0);
            }

            @Override
            public final DidomiToggle invoke() {
                return binding.toggle;
            }
        }
        this.switchView = LazyKt.lazy(new SwitchViewInitializer());
        // The background is set once at construction, not on each bind, so it keeps the theme's
        // on-primary color for the holder's whole life.
        this.itemView.setBackgroundColor(themeProvider.getOnPrimaryColor());
    }

    public final void bind(boolean isBinding) {
        TextView titleView = getTitleView();
        titleView.setTextColor(getThemeProvider().getTextColor());
        titleView.setText(getModel().getLabels().getAllPartnersTitle());
        this.itemView.setOnClickListener(view -> onRowClick(this, view));
        setVendor(getSwitchView(), 0, null, null);
        applyEnabledState();
        // The state is read only after setVendor and applyEnabledState have run, so it reflects
        // whatever they applied to the toggle.
        DidomiToggle.State state = getSwitchView().getState();
        // The state's ordinal indexes the label lists, so each list must hold one entry per toggle
        // state in the enum's order.
        String accessibilityLabelPurposeState = this.getModel().getLabels().getPartnerStatusOptions().get(state.ordinal());
        String accessibilityLabelNoPurposeDescription = getModel().getLabels().getSwitchAllLabel();
        View container = this.itemView;
        Intrinsics.checkNotNullExpressionValue(container, "bind$lambda$2");
        String accessibilityLabelPurposeToggle = this.getModel().getLabels().getResetAllPartnersOptions().get(state.ordinal());
        // The boolean argument requests a live announcement only when a bulk change is pending and
        // this bind is not a rebind.
        AccessibilityUtils.applyAccessibilityDescription(container, accessibilityLabelNoPurposeDescription, accessibilityLabelPurposeToggle, accessibilityLabelPurposeState, VendorToggleViewHolder.Companion.getBulkChanged() && !isBinding, 16, null);
        // When a bulk change is pending, a rebind announces the state immediately. Either way the
        // shared flag is reset, so later binds do not repeat it.
        if (VendorToggleViewHolder.Companion.getBulkChanged()) {
            if (isBinding) {
                AccessibilityUtils.announceForAccessibility(container, accessibilityLabelNoPurposeDescription, accessibilityLabelPurposeState);
            }
            VendorToggleViewHolder.Companion.setBulkChanged(false);
        }
    }

    /**
     * Overridable hook; this version enables both the toggle and the row without condition.
     */
    protected void applyEnabledState() {
        getSwitchView().setEnabled(true);
        this.itemView.setEnabled(true);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
