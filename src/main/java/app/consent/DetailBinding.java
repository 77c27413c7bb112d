/*
 * Looks up the storage_detail layout's eleven text views once, when the binding is constructed,
 * and keeps them in public fields so callers skip repeated findViewById calls. inflate builds the
 * view tree and hands it to bind, which wraps it. If any view is absent from the layout,
 * construction fails at once and the message names the view's resource.
 */
package app.consent;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;

/** Binds one device-storage disclosure page (layout storage_detail). */
public final class DetailBinding implements ViewBinding {
    private final ScrollView rootView;
    public final TextView vendorsDataStorageTitle;
    public final TextView disclosureNameTitle;
    public final TextView disclosureName;
    public final TextView disclosureTypeTitle;
    public final TextView disclosureType;
    public final TextView disclosureDomainTitle;
    public final TextView disclosureDomain;
    public final TextView disclosureExpirationTitle;
    public final TextView disclosureExpiration;
    public final TextView disclosurePurposesTitle;
    public final TextView disclosurePurposes;

    private DetailBinding(View root) {
        // The root must be a ScrollView, or this cast throws ClassCastException.
        this.rootView = (ScrollView) root;
        this.vendorsDataStorageTitle = find(root, R.id.vendors_data_storage_title);
        this.disclosureNameTitle = find(root, R.id.disclosure_name_title);
        this.disclosureName = find(root, R.id.disclosure_name);
        this.disclosureTypeTitle = find(root, R.id.disclosure_type_title);
        this.disclosureType = find(root, R.id.disclosure_type);
        this.disclosureDomainTitle = find(root, R.id.disclosure_domain_title);
        this.disclosureDomain = find(root, R.id.disclosure_domain);
        this.disclosureExpirationTitle = find(root, R.id.disclosure_expiration_title);
        this.disclosureExpiration = find(root, R.id.disclosure_expiration);
        this.disclosurePurposesTitle = find(root, R.id.disclosure_purposes_title);
        this.disclosurePurposes = find(root, R.id.disclosure_purposes);
    }

    @Override
    public ScrollView getRoot() {
        return rootView;
    }

    public static DetailBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating detached and adding the view by hand returns the inflated root rather than the
        // parent, which bind needs; passing parent still lets its layout params apply.
        View root = inflater.inflate(R.layout.storage_detail, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must be non-null, or this line throws.
            parent.addView(root);
        }
        return bind(root);
    }

    public static DetailBinding bind(View root) {
        return new DetailBinding(root);
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> T find(View root, int id) {
        // findViewById searches the root and all of its descendants, so the id may sit at any
        // depth.
        View view = root.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        return (T) view;
    }
}
