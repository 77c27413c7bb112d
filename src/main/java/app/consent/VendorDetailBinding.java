/*
 * Holds a typed reference to each view of the vendor_detail layout, looked up once when the
 * binding is built. inflate creates the layout's root and adds it to the parent only on request.
 * It then passes the root to bind, which runs the constructor. The constructor resolves every
 * field through find, which throws on the first missing id, so a binding is either complete or not
 * created at all. The root must be a ConstraintLayout, because the constructor casts it.
 */
package app.consent;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import io.didomi.sdk.view.mobile.DidomiToggle;
import io.didomi.sdk.view.mobile.HeaderView;

/** Binds one vendor's detail sheet (layout vendor_detail). */
public final class VendorDetailBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    /**
     * Every public field is non-null once construction succeeds. The field's declared type also
     * drives the cast in find, so a view whose class does not match throws ClassCastException when
     * the constructor assigns it.
     */
    public final HeaderView vendorHeader;
    public final AppCompatImageButton vendorBackButton;
    public final TextView vendorTitle;
    public final DidomiToggle vendorConsentToggle;
    public final DidomiToggle vendorLiToggle;
    public final FrameLayout vendorConsentDataprocessingHeader;
    public final TextView vendorConsentDataprocessingTitle;
    public final TextView vendorConsentDataprocessingList;
    public final View vendorConsentSeparator;
    public final FrameLayout vendorLiDataprocessingHeader;
    public final TextView vendorLiDataprocessingTitle;
    public final TextView vendorLiDataprocessingList;
    public final View vendorLiSeparator;
    public final TextView vendorAdditionalDataprocessingTitle;
    public final TextView vendorAdditionalDataprocessingList;
    public final View vendorAdditionalDataprocessingSeparator;
    public final TextView vendorEssentialPurposesTitle;
    public final TextView vendorEssentialPurposesList;
    public final View vendorEssentialPurposesSeparator;
    public final TextView vendorPrivacyDisclaimer;
    public final TextView vendorCookiesSectionTitle;
    public final TextView vendorCookiesSectionDisclaimer;
    public final ProgressBar vendorDeviceStorageDisclosuresLoader;
    public final TextView vendorDeviceStorageDisclosuresLink;
    public final RecyclerView vendorDeviceStorageDisclosuresList;
    public final FrameLayout vendorFooterContainer;

    /**
     * Lookups run in field order. For example, if vendor_title is absent, vendorHeader and
     * vendorBackButton resolve, the third find throws, and no binding is returned.
     */
    private VendorDetailBinding(View root) {
        this.rootView = (ConstraintLayout) root;
        this.vendorHeader = find(root, R.id.vendor_header);
        this.vendorBackButton = find(root, R.id.vendor_back_button);
        this.vendorTitle = find(root, R.id.vendor_title);
        this.vendorConsentToggle = find(root, R.id.vendor_consent_toggle);
        this.vendorLiToggle = find(root, R.id.vendor_li_toggle);
        this.vendorConsentDataprocessingHeader = find(root, R.id.vendor_consent_dataprocessing_header);
        this.vendorConsentDataprocessingTitle = find(root, R.id.vendor_consent_dataprocessing_title);
        this.vendorConsentDataprocessingList = find(root, R.id.vendor_consent_dataprocessing_list);
        this.vendorConsentSeparator = find(root, R.id.vendor_consent_separator);
        this.vendorLiDataprocessingHeader = find(root, R.id.vendor_li_dataprocessing_header);
        this.vendorLiDataprocessingTitle = find(root, R.id.vendor_li_dataprocessing_title);
        this.vendorLiDataprocessingList = find(root, R.id.vendor_li_dataprocessing_list);
        this.vendorLiSeparator = find(root, R.id.vendor_li_separator);
        this.vendorAdditionalDataprocessingTitle = find(root, R.id.vendor_additional_dataprocessing_title);
        this.vendorAdditionalDataprocessingList = find(root, R.id.vendor_additional_dataprocessing_list);
        this.vendorAdditionalDataprocessingSeparator = find(root, R.id.vendor_additional_dataprocessing_separator);
        this.vendorEssentialPurposesTitle = find(root, R.id.vendor_essential_purposes_title);
        this.vendorEssentialPurposesList = find(root, R.id.vendor_essential_purposes_list);
        this.vendorEssentialPurposesSeparator = find(root, R.id.vendor_essential_purposes_separator);
        this.vendorPrivacyDisclaimer = find(root, R.id.vendor_privacy_disclaimer);
        this.vendorCookiesSectionTitle = find(root, R.id.vendor_cookies_section_title);
        this.vendorCookiesSectionDisclaimer = find(root, R.id.vendor_cookies_section_disclaimer);
        this.vendorDeviceStorageDisclosuresLoader = find(root, R.id.vendor_device_storage_disclosures_loader);
        this.vendorDeviceStorageDisclosuresLink = find(root, R.id.vendor_device_storage_disclosures_link);
        this.vendorDeviceStorageDisclosuresList = find(root, R.id.vendor_device_storage_disclosures_list);
        this.vendorFooterContainer = find(root, R.id.vendor_footer_container);
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static VendorDetailBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The layout is always inflated detached and added afterwards, so parent still supplies
        // layout params when attachToParent is false. With attachToParent true, parent must be
        // non-null or addView throws NullPointerException.
        View root = inflater.inflate(R.layout.vendor_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Wraps an already inflated view without inflating anything. The view or its descendants must
     * carry every id that the constructor looks up.
     */
    public static VendorDetailBinding bind(View root) {
        return new VendorDetailBinding(root);
    }

    /**
     * The cast to T is unchecked because T is erased. The real type check happens where the caller
     * assigns the result to a typed field.
     */
    @SuppressWarnings("unchecked")
    private static <T extends View> T find(View root, int id) {
        View view = root.findViewById(id);
        if (view == null) {
            // The message carries the full resource name, in package:type/entry form ending in
            // id/vendor_title for example, so the missing view can be identified.
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        return (T) view;
    }
}
