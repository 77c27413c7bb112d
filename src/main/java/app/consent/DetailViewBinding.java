/*
 * Wraps the detail_view layout: inflate creates it and bind looks up seven required child views,
 * keeping them in public final fields. The lookup stops and throws at the first missing view, so a
 * binding object exists only when every view was found.
 */
package app.consent;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextSwitcher;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DetailViewBinding implements ViewBinding {

    private final ConstraintLayout rootView;
    public final ImageView logoStartView;
    public final ImageView logoEndView;
    public final LinearLayout contentLayout;
    public final ScrollView scrollView;
    public final TextSwitcher titleSwitcher;
    public final TextSwitcher descriptionSwitcher;
    public final TextView footerView;

    private DetailViewBinding(ConstraintLayout rootView, ImageView logoStartView, ImageView logoEndView, LinearLayout contentLayout, ScrollView scrollView, TextSwitcher titleSwitcher, TextSwitcher descriptionSwitcher, TextView footerView) {
        this.rootView = rootView;
        this.logoStartView = logoStartView;
        this.logoEndView = logoEndView;
        this.contentLayout = contentLayout;
        this.scrollView = scrollView;
        this.titleSwitcher = titleSwitcher;
        this.descriptionSwitcher = descriptionSwitcher;
        this.footerView = footerView;
    }

    /**
     * Inflates with attachToRoot false, so parent only supplies layout parameters; when
     * attachToParent is true the view is added to parent by hand, and parent must then be
     * non-null.
     */
    public static DetailViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(LayoutIds.detail_view, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Views are looked up in a fixed order and id is updated before each lookup, so after a
     * failure it still names the missing view. Example: if logo_start and logo_end exist but
     * content_layout does not, the exception names content_layout.
     */
    public static DetailViewBinding bind(View view) {
        int id = ViewIds.logo_start;
        ImageView logoStart = (ImageView) ViewBindings.findChildViewById(view, id);
        if (logoStart != null) {
            id = ViewIds.logo_end;
            ImageView logoEnd = (ImageView) ViewBindings.findChildViewById(view, id);
            if (logoEnd != null) {
                id = ViewIds.content_layout;
                LinearLayout content = (LinearLayout) ViewBindings.findChildViewById(view, id);
                if (content != null) {
                    id = ViewIds.scroll_view;
                    ScrollView scroll = (ScrollView) ViewBindings.findChildViewById(view, id);
                    if (scroll != null) {
                        id = ViewIds.title_switcher;
                        TextSwitcher title = (TextSwitcher) ViewBindings.findChildViewById(view, id);
                        if (title != null) {
                            id = ViewIds.description_switcher;
                            TextSwitcher description = (TextSwitcher) ViewBindings.findChildViewById(view, id);
                            if (description != null) {
                                id = ViewIds.footer_text;
                                TextView footer = (TextView) ViewBindings.findChildViewById(view, id);
                                if (footer != null) {
                                    // The root view itself is cast to ConstraintLayout, so the
                                    // layout's root must be of that type.
                                    return new DetailViewBinding((ConstraintLayout) view, logoStart, logoEnd, content, scroll, title, description, footer);
                                }
                            }
                        }
                    }
                }
            }
        }

        // Reached only when some lookup returned null; getResourceName turns the failing id into a
        // readable name for the message.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
