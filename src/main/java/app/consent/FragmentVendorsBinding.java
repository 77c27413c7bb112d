/*
 * Wraps the vendor list layout's close button, header, RecyclerView and bottom divider in public
 * fields, found once at bind time. inflate creates the tree detached, optionally adds it to
 * parent, then binds it. bind checks the four children in order and stops at the first one that is
 * missing.
 */
package app.consent;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.didomi.sdk.view.mobile.HeaderView;

/** Binds the vendor list screen (layout fragment_vendors). */
public final class FragmentVendorsBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final AppCompatImageButton closeButton;
    public final HeaderView vendorsHeader;
    public final RecyclerView vendorsList;
    public final View viewVendorsBottomDivider;

    private FragmentVendorsBinding(LinearLayout rootView, AppCompatImageButton closeButton, HeaderView vendorsHeader,
            RecyclerView vendorsList, View viewVendorsBottomDivider) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.vendorsHeader = vendorsHeader;
        this.vendorsList = vendorsList;
        this.viewVendorsBottomDivider = viewVendorsBottomDivider;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentVendorsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_vendors, parent, false);
        // Adding the view after inflating it detached makes inflate return the new root, not
        // parent; parent must be non-null when attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentVendorsBinding bind(View rootView) {
        // id tracks the lookup in progress, so the exception below names the first missing view;
        // if close_button is absent, nothing after it is checked.
        int id = R.id.close_button;
        AppCompatImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
        if (closeButton != null) {
            id = R.id.vendors_header;
            HeaderView header = ViewBindings.findChildViewById(rootView, id);
            if (header != null) {
                id = R.id.vendors_list;
                RecyclerView list = ViewBindings.findChildViewById(rootView, id);
                if (list != null) {
                    id = R.id.view_vendors_bottom_divider;
                    View divider = ViewBindings.findChildViewById(rootView, id);
                    if (divider != null) {
                        // The root must be a LinearLayout, or this cast throws ClassCastException.
                        return new FragmentVendorsBinding((LinearLayout) rootView, closeButton, header, list, divider);
                    }
                }
            }
        }
        // A null lookup anywhere in the chain ends here, so no binding is ever built with null
        // fields.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
