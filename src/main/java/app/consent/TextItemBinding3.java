/*
 * Binds a list row with a LinearLayout root and one TextView child. inflate builds the row, adding
 * it to viewGroup only when z is true, and bind finds the child by id.
 */
package app.consent;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TextItemBinding3 implements ViewBinding {
    private final LinearLayout rootView;

    public final TextView textView;

    private TextItemBinding3(LinearLayout linearLayout, TextView textView) {
        this.rootView = linearLayout;
        this.textView = textView;
    }

    public static TextItemBinding3 inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View layoutInflater2 = layoutInflater.inflate(LayoutRes.textItem, viewGroup, false);
        if (z) {
            viewGroup.addView(layoutInflater2);
        }
        return bind(layoutInflater2);
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * The single lookup decides the outcome. A missing itemText view throws NullPointerException
     * naming its resource, and a root that is not a LinearLayout throws ClassCastException.
     */
    public static TextItemBinding3 bind(View view) {
        int i = IdRes.itemText;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
        if (textView != null) {
            return new TextItemBinding3((LinearLayout) view, textView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
