/*
 * Base row holder for vendor consent toggles. A row binds either one vendor's toggle or a combined
 * row whose state is derived from all vendors. Toggling a vendor row updates that vendor's consent
 * and reports its position. A toggle in a row near the top, when several vendors are checkable,
 * instead cycles every vendor to the next state. All holders share the static bulkChanged flag.
 */
package app.consent;

import android.view.View;

import androidx.viewbinding.ViewBinding;
import io.didomi.sdk.Vendor;
import io.didomi.sdk.view.mobile.DidomiToggle;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public abstract class VendorToggleViewHolder extends VendorListViewHolder {
   public static final Companion Companion = new Companion();
   /**
    * Shared by all instances; each bulk change sets it to true, and otherwise it changes only
    * through setBulkChanged.
    */
   private static boolean bulkChanged;
   /**
    * Toggle height in pixels, read from resources once, on first use by isViewInViewport.
    */
   private final Lazy heightThreshold;
   /**
    * Id of the vendor whose toggle just changed; the next setVendor call for a vendor row passes
    * the match to the accessibility description and then clears it.
    */
   private String selectedVendorId;

   public VendorToggleViewHolder(final ViewBinding binding, VendorPreferencesViewModel model, ThemeProvider themeProvider, VendorListAdapter.Listener listener) {
      super(binding, model, themeProvider, listener);
      Intrinsics.checkNotNullParameter(binding, "binding");
      Intrinsics.checkNotNullParameter(model, "model");
      Intrinsics.checkNotNullParameter(themeProvider, "themeProvider");
      Intrinsics.checkNotNullParameter(listener, "listener");
      this.heightThreshold = LazyKt.lazy(new HeightThresholdSupplier());
   }

   private final DidomiToggle.State currentToggleState() {
      DidomiToggle.State state;
      // areAllVendorsLegIntAllowed is checked first, so when both model checks hold, the state is
      // ENABLED.
      if (this.getModel().areAllVendorsLegIntAllowed()) {
         state = DidomiToggle.State.ENABLED;
      } else if (this.getModel().areAllVendorsAllowed()) {
         state = DidomiToggle.State.DISABLED;
      } else {
         state = DidomiToggle.State.UNKNOWN;
      }

      return state;
   }

   private final float getHeightThreshold() {
      return (Float)this.heightThreshold.getValue();
   }

   protected final void handleBulkActionChange(DidomiToggle.State state) {
      Intrinsics.checkNotNullParameter(state, "state");
      bulkChanged = true;
      DidomiToggle.State nextState;
      // Cycles ENABLED to DISABLED, DISABLED to UNKNOWN and UNKNOWN to ENABLED; the new state is
      // written to the model before the listener is told.
      switch (state) {
         case ENABLED:
            nextState = DidomiToggle.State.DISABLED;
            break;
         case DISABLED:
            nextState = DidomiToggle.State.UNKNOWN;
            break;
         case UNKNOWN:
            nextState = DidomiToggle.State.ENABLED;
            break;
         default:
            throw new NoWhenBranchMatchedException();
      }

      this.getModel().applyStatusToAllVendors(nextState);
      this.getModel().setAllVendorsConsent(nextState);
      this.getListener().onVendorClicked();
   }

   // True when the top 60% of the view lies above the threshold height.
   protected final boolean isViewInViewport(View view) {
      Intrinsics.checkNotNullParameter(view, "<this>");
      // Example: with a 48 px threshold, a row at top 0 and 60 px high gives 0 + 36 = 36 < 48 and
      // counts; the same row at top 20 gives 56 and does not. Without multipleVendorsCheckable, no
      // row counts.
      if (this.getModel().getMultipleVendorsCheckable() && (double)view.getTop() + (double)view.getHeight() * 0.6D < (double)this.getHeightThreshold()) {
         return true;
      } else {
         return false;
      }
   }

   protected final void setVendor(final DidomiToggle vendorToggle, final int position, final Vendor vendor, final String label) {
      Intrinsics.checkNotNullParameter(vendorToggle, "<this>");
      // Animation and the old callback are turned off first, so the setState calls below neither
      // animate nor fire a callback left from a previous binding.
      vendorToggle.setAnimate(false);
      vendorToggle.setCallback(null);
      // A null vendor means the combined row: it cannot be clicked, shows the derived state and is
      // hidden from accessibility.
      if (vendor == null) {
         vendorToggle.setClickable(false);
         vendorToggle.setState(this.currentToggleState());
         vendorToggle.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
      } else {
         vendorToggle.setClickable(true);
         // A middle state is offered unless VendorUtils reports that the vendor has only leg-int
         // purposes.
         vendorToggle.setHasMiddleState(!VendorUtils.hasOnlyLegIntPurposes(vendor));
         vendorToggle.setState(this.getModel().getVendorConsentState(vendor));
         vendorToggle.setCallback(new DidomiToggle.Callback() {
            @Override
            public void onStateChanged(DidomiToggle toggle, DidomiToggle.State state) {
               Intrinsics.checkNotNullParameter(toggle, "toggle");
               Intrinsics.checkNotNullParameter(state, "state");
               VendorToggleViewHolder holder = VendorToggleViewHolder.this;
               View itemView = holder.itemView;
               Intrinsics.checkNotNullExpressionValue(itemView, "itemView");
               // A toggle on a row in the top band acts on all vendors from the derived state, and
               // the toggle is then rebound, without a label, to the model's new state for this
               // vendor.
               if (holder.isViewInViewport(itemView)) {
                  holder.handleBulkActionChange(holder.currentToggleState());
                  holder.setVendor(vendorToggle, position, vendor, null);
               } else {
                  holder.getModel().notifyPreferencesUpdated();
                  holder.getModel().updateVendorConsent(vendor, state);
                  // Remembered so that the next bind of a vendor row flags this vendor in its
                  // accessibility description.
                  VendorToggleViewHolder.setSelectedVendorId(holder, vendor.getId());
                  holder.getListener().onPositionClicked(position);
               }

            }
         });
         // Both label lists are indexed by the toggle state's ordinal, so each needs one entry per
         // state.
         AccessibilityUtils.applyAccessibilityDescription(vendorToggle, label, (String)this.getModel().getLabels().getResetThisPartnerOptions().get(vendorToggle.getState().ordinal()), (String)this.getModel().getLabels().getPartnerStatusOptions().get(vendorToggle.getState().ordinal()), Intrinsics.areEqual(this.selectedVendorId, vendor.getId()), 16, position);
         if (this.selectedVendorId != null) {
            this.selectedVendorId = null;
         }

         vendorToggle.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
      }

      vendorToggle.setVisibility(View.VISIBLE);
      // Animation comes back on only after a post, so the state set above appears without
      // animating.
      vendorToggle.post(() -> {
         Intrinsics.checkNotNullParameter(vendorToggle, "$this_setVendor");
         vendorToggle.setAnimate(true);
      });
   }

   /**
    * A click on the all-vendors row moves every vendor to the next state of the cycle.
    */
   protected final void onItemClicked() {
      this.handleBulkActionChange(this.currentToggleState());
   }

   /**
    * A row click toggles instead of opening the vendor when vendor details are off.
    */
   protected final boolean shouldToggleOnClick(View view) {
      return !this.getModel().getVendorDetailsEnabled();
   }

   public static final void setSelectedVendorId(VendorToggleViewHolder holder, String vendorId) {
      holder.selectedVendorId = vendorId;
   }

   public static final void setBulkChanged(boolean value) {
      bulkChanged = value;
   }

   public static final boolean getBulkChanged() {
      return bulkChanged;
   }

   private final class HeightThresholdSupplier extends Lambda<Float> implements Function0<Float> {
      HeightThresholdSupplier() {
         super(0);
      }

      public final Float invoke() {
         // getDimension returns the value in pixels for the device's density.
         return VendorToggleViewHolder.this.itemView.getResources().getDimension(DimenRes.VENDOR_TOGGLE_HEIGHT);
      }
   }

   public static final class Companion {
      private Companion() {
      }

      public final void setBulkChanged(boolean bulkChanged) {
         VendorToggleViewHolder.setBulkChanged(bulkChanged);
      }

      public final boolean getBulkChanged() {
         return VendorToggleViewHolder.getBulkChanged();
      }
   }
}
