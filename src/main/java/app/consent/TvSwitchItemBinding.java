/*
 * View binding for the tv_switch_item layout: a DidomiTVSwitch plus title and description text
 * views under a ConstraintLayout root. inflate always inflates unattached and adds the view to the
 * parent only on request. bind resolves the three children and throws, naming the first one
 * missing. The root is exposed as both root and container.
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

public final class TvSwitchItemBinding implements ViewBinding {
    public final ConstraintLayout container;
    public final TextView descriptionView;
    private final ConstraintLayout root;
    public final TextView titleView;
    public final DidomiTVSwitch tvSwitch;

    private TvSwitchItemBinding(ConstraintLayout constraintLayout, ConstraintLayout constraintLayout2, DidomiTVSwitch didomiTVSwitch, TextView textView, TextView textView2) {
        this.root = constraintLayout;
        this.container = constraintLayout2;
        this.tvSwitch = didomiTVSwitch;
        this.titleView = textView;
        this.descriptionView = textView2;
    }

    public static TvSwitchItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // With attachToParent true, a null viewGroup makes addView throw.
        View viewInflate = layoutInflater.inflate(R.layout.tv_switch_item, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(viewInflate);
        }
        return bind(viewInflate);
    }

    public static TvSwitchItemBinding bind(View view) {
        // The root is cast before any lookup, so a root that is not a ConstraintLayout fails with
        // ClassCastException even when every child exists.
        ConstraintLayout constraintLayout = (ConstraintLayout) view;
        // i is updated before each lookup, so the exception reports the id that was being searched
        // when the lookup failed.
        int i = R.id.tv_switch;
        DidomiTVSwitch didomiTVSwitch = (DidomiTVSwitch) ViewBindings.findChildViewById(view, i);
        if (didomiTVSwitch != null) {
            i = R.id.switch_title;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
            if (textView != null) {
                i = R.id.switch_description;
                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, i);
                if (textView2 != null) {
                    return new TvSwitchItemBinding(constraintLayout, constraintLayout, didomiTVSwitch, textView, textView2);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.root;
    }
}
