/*
 * Inflates or wraps a TV vendor row's layout and resolves its three child views once, so row
 * holders can reach the switch and both texts through fields. inflate always inflates detached,
 * adds the view to the parent itself when asked, and then delegates to bind. bind fails with
 * NullPointerException naming the first view it cannot find.
 */
package app.consent;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.didomi.sdk.view.ctv.DidomiTVSwitch;

/** View binding for vendor_tv_item: one TV vendor row (name, status, switch). */
public final class VendorTvItemBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final DidomiTVSwitch switchCtvVendorItem;
    public final TextView textCtvVendorItemStatus;
    public final TextView textCtvVendorItemTitle;

    private VendorTvItemBinding(ConstraintLayout rootView, DidomiTVSwitch switchCtvVendorItem, TextView textCtvVendorItemStatus, TextView textCtvVendorItemTitle) {
        this.rootView = rootView;
        this.switchCtvVendorItem = switchCtvVendorItem;
        this.textCtvVendorItemStatus = textCtvVendorItemStatus;
        this.textCtvVendorItemTitle = textCtvVendorItemTitle;
    }

    public static VendorTvItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // With attach set to false, inflate returns the row's own root rather than the parent, and
        // bind needs that root. Attaching is then done by hand below.
        View view = inflater.inflate(R.layout.vendor_tv_item, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true, or this line throws.
            parent.addView(view);
        }
        return bind(view);
    }

    public static VendorTvItemBinding bind(View view) {
        // id is reassigned before each lookup, so on failure it holds the first id not found, and
        // the message names it. The lookups run in the order switch, status, title.
        int id = R.id.switch_ctv_vendor_item;
        DidomiTVSwitch switchView = ViewBindings.findChildViewById(view, id);
        if (switchView != null) {
            id = R.id.text_ctv_vendor_item_status;
            TextView status = ViewBindings.findChildViewById(view, id);
            if (status != null) {
                id = R.id.text_ctv_vendor_item_title;
                TextView title = ViewBindings.findChildViewById(view, id);
                if (title != null) {
                    // The cast requires the layout's root to be a ConstraintLayout; any other root
                    // throws ClassCastException.
                    return new VendorTvItemBinding((ConstraintLayout) view, switchView, status, title);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
