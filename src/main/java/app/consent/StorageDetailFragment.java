/*
 * Detail screen for the device storage disclosure currently selected in DeviceStorageViewModel.
 * onAttach injects the model and theme provider through the Didomi component, onCreateView
 * inflates and keeps the binding, and onViewCreated fills the vendor title and then each labelled
 * row. Each row follows one pattern: when the model returns a value, the title and value get the
 * theme text colour and their text; otherwise both views are hidden. Nothing is filled when the
 * model has no selection, so an in-range setIndex must come before the view is created.
 */
package app.consent;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import io.didomi.sdk.Didomi;
import io.didomi.sdk.models.DeviceStorageDisclosure;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class StorageDetailFragment extends Fragment {
    public static final Companion Companion = new Companion(null);
    /**
     * Set in onCreateView and cleared in onDestroyView, so it is non-null only while the view
     * exists.
     */
    private DetailBinding binding;
    /**
     * Filled by injection in onAttach and read through getModel, which throws if injection has not
     * happened.
     */
    public DeviceStorageViewModel model;
    public ThemeProvider themeProvider;

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        // Read once here; this fragment does not redraw when the selection changes later.
        DeviceStorageDisclosure disc = getModel().getSelectedDisclosure();
        if (disc != null) {
            bindVendorsTitle();
            bindName(disc);
            bindType(disc);
            bindDomain(disc);
            bindExpiration(disc);
            bindPurposes(disc);
        }
    }

    @Override
    public void onAttach(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Injection runs before super.onAttach, so model and themeProvider are set before any
        // later lifecycle step reads them.
        Didomi.Companion.getInstance().getComponent$android_release().inject(this);
        super.onAttach(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        DetailBinding binding = DetailBinding.inflate(inflater, container, false);
        this.binding = binding;
        ScrollView sview = binding.getRoot();
        Intrinsics.checkNotNullExpressionValue(sview, "inflate(inflater, contai…g = it\n            }.root");
        return sview;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the binding releases the view tree while the fragment instance itself may be
        // kept.
        this.binding = null;
    }

    public final DeviceStorageViewModel getModel() {
        DeviceStorageViewModel deviceStorageViewModel = this.model;
        if (deviceStorageViewModel != null) {
            return deviceStorageViewModel;
        }
        Intrinsics.throwUninitializedPropertyAccessException("model");
        return null;
    }

    /**
     * Throws when accessed before injection.
     */
    public final ThemeProvider getThemeProvider() {
        ThemeProvider themeProvider = this.themeProvider;
        if (themeProvider != null) {
            return themeProvider;
        }
        Intrinsics.throwUninitializedPropertyAccessException("themeProvider");
        return null;
    }

    /**
     * Shows the identifier under the translated name title, and a null identifier hides both
     * views. A blank identifier is still shown here, although buildListItems leaves it out of the
     * list.
     */
    private final void bindName(DeviceStorageDisclosure disclosure) {
        DetailBinding binding = this.binding;
        // Each bind method does nothing while the binding is unset, that is, before onCreateView
        // or after onDestroyView.
        if (binding != null) {
            String disclosureIdentifier = getModel().getDisclosureIdentifier(disclosure);
            if (disclosureIdentifier != null) {
                TextView textView = binding.disclosureNameTitle;
                textView.setTextColor(getThemeProvider().getTextColor());
                textView.setText(getModel().getNameTitle());
                TextView textView2 = binding.disclosureName;
                textView2.setTextColor(getThemeProvider().getTextColor());
                textView2.setText(disclosureIdentifier);
            } else {
                TextView disclosureNameTitle = binding.disclosureNameTitle;
                Intrinsics.checkNotNullExpressionValue(disclosureNameTitle, "binding.disclosureNameTitle");
                disclosureNameTitle.setVisibility(View.GONE);
                TextView disclosureName = binding.disclosureName;
                Intrinsics.checkNotNullExpressionValue(disclosureName, "binding.disclosureName");
                disclosureName.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The row is hidden when getTypeLabel returns null, which covers a missing type and any type
     * other than cookie, app or web.
     */
    private final void bindType(DeviceStorageDisclosure disclosure) {
        DetailBinding binding = this.binding;
        DetailBinding bindingLocal = binding;
        if (binding != null) {
            String it = getModel().getTypeLabel(disclosure);
            String typeLabel = it;
            if (typeLabel != null) {
                TextView textView = bindingLocal.disclosureTypeTitle;
                textView.setTextColor(getThemeProvider().getTextColor());
                textView.setText(getModel().getTypeTitle());
                TextView textView2 = bindingLocal.disclosureType;
                textView2.setTextColor(getThemeProvider().getTextColor());
                textView2.setText(typeLabel);
            } else {
                TextView disclosureTypeTitle = bindingLocal.disclosureTypeTitle;
                Intrinsics.checkNotNullExpressionValue(disclosureTypeTitle, "binding.disclosureTypeTitle");
                disclosureTypeTitle.setVisibility(TextView.GONE);
                TextView disclosureType = bindingLocal.disclosureType;
                Intrinsics.checkNotNullExpressionValue(disclosureType, "binding.disclosureType");
                disclosureType.setVisibility(TextView.GONE);
            }
        }
    }

    /**
     * The row is hidden only for a null domain. An empty domain still shows the row with empty
     * text, whereas getDisclosureSummary drops it.
     */
    private final void bindDomain(DeviceStorageDisclosure disclosure) {
        DetailBinding binding = this.binding;
        DetailBinding bindingLocal = binding;
        if (binding != null) {
            String it = getModel().getDomain(disclosure);
            String value = it;
            if (value != null) {
                TextView textView = bindingLocal.disclosureDomainTitle;
                textView.setTextColor(getThemeProvider().getTextColor());
                textView.setText(getModel().getDomainTitle());
                TextView textView2 = bindingLocal.disclosureDomain;
                textView2.setTextColor(getThemeProvider().getTextColor());
                textView2.setText(value);
            } else {
                TextView disclosureDomainTitle = bindingLocal.disclosureDomainTitle;
                Intrinsics.checkNotNullExpressionValue(disclosureDomainTitle, "binding.disclosureDomainTitle");
                disclosureDomainTitle.setVisibility(TextView.GONE);
                TextView disclosureDomain = bindingLocal.disclosureDomain;
                Intrinsics.checkNotNullExpressionValue(disclosureDomain, "binding.disclosureDomain");
                disclosureDomain.setVisibility(TextView.GONE);
            }
        }
    }

    /**
     * The row is hidden when the max age is missing, zero or negative, since getMaxAgeText returns
     * null in all three cases.
     */
    private final void bindExpiration(DeviceStorageDisclosure disclosure) {
        DetailBinding binding = this.binding;
        if (binding != null) {
            String maxAgeValue = getModel().getMaxAgeText(disclosure);

            if (maxAgeValue != null) {
                TextView textView = binding.disclosureExpirationTitle;
                textView.setTextColor(getThemeProvider().getTextColor());
                textView.setText(getModel().getExpirationTitle());
                TextView textView2 = binding.disclosureExpiration;
                textView2.setTextColor(getThemeProvider().getTextColor());
                textView2.setText(maxAgeValue);
            } else {
                TextView disclosureExpirationTitle = binding.disclosureExpirationTitle;
                Intrinsics.checkNotNullExpressionValue(disclosureExpirationTitle, "binding.disclosureExpirationTitle");
                disclosureExpirationTitle.setVisibility(View.GONE);
                TextView disclosureExpiration = binding.disclosureExpiration;
                Intrinsics.checkNotNullExpressionValue(disclosureExpiration, "binding.disclosureExpiration");
                disclosureExpiration.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Decides by length rather than by null: an empty purposes text hides both the title and the
     * value.
     */
    private final void bindPurposes(DeviceStorageDisclosure disclosure) {
        DetailBinding binding = this.binding;
        DetailBinding bindingLocal = binding;
        if (binding != null) {
            CharSequence it = getModel().getPurposesText(disclosure);
            CharSequence purposesValue = it;
            if (purposesValue.length() > 0) {
                TextView textView = bindingLocal.disclosurePurposesTitle;
                textView.setTextColor(getThemeProvider().getTextColor());
                textView.setText(getModel().getUsedForPurposesTitle());
                TextView textView2 = bindingLocal.disclosurePurposes;
                textView2.setTextColor(getThemeProvider().getTextColor());
                textView2.setText(it);
            } else {
                TextView disclosurePurposesTitle = bindingLocal.disclosurePurposesTitle;
                Intrinsics.checkNotNullExpressionValue(disclosurePurposesTitle, "binding.disclosurePurposesTitle");
                disclosurePurposesTitle.setVisibility(TextView.GONE);
                TextView disclosurePurposes = bindingLocal.disclosurePurposes;
                Intrinsics.checkNotNullExpressionValue(disclosurePurposes, "binding.disclosurePurposes");
                disclosurePurposes.setVisibility(TextView.GONE);
            }
        }
    }

    /**
     * This title has no hide branch. It is filled whenever the view exists, and
     * getVendorsDataStorageTitle throws if setVendorDisclosures never ran.
     */
    private final void bindVendorsTitle() {
        DetailBinding binding = this.binding;
        if (binding != null) {
            TextView textView = binding.vendorsDataStorageTitle;
            if (textView != null) {
                textView.setTextColor(getThemeProvider().getTextColor());
                textView.setText(getModel().getVendorsDataStorageTitle());
            }
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
