/*
 * Binds the purpose detail layout's views to typed fields. inflate creates the layout and passes
 * its root to bind, which finds each required child by id and builds the binding only when all
 * fifteen are present. The root must be a ConstraintLayout because bind casts it. Once the binding
 * is built the view references don't change, and callers reach the header, the consent and
 * legitimate-interest toggles with their labels and groups, the text blocks, the save view and the
 * separators directly through public fields.
 */
package app.consent;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.didomi.sdk.purpose.mobile.PurposeSaveView;
import io.didomi.sdk.view.mobile.DidomiToggle;
import io.didomi.sdk.view.mobile.HeaderView;

public final class PurposeDetailBinding implements ViewBinding {
    /**
     * Root of the inflated layout, returned by getRoot; every other field is a view found beneath
     * it.
     */
    private final ConstraintLayout root;
    
    public final AppCompatImageButton backButton;
    
    /**
     * Constraint-layout Group widgets act on a set of referenced views together; they don't hold
     * those views as children.
     */
    public final Group consentGroup;
    
    public final DidomiToggle consentToggle;
    
    public final TextView consentLabel;
    
    public final TextView descriptionText;
    
    public final TextView detailText;
    
    public final HeaderView headerView;
    
    public final Group legitimateInterestGroup;
    
    public final DidomiToggle legitimateInterestToggle;
    
    public final TextView legitimateInterestLabel;
    
    public final PurposeSaveView saveView;
    
    public final ScrollView scrollView;
    
    /**
     * The separators are bound as plain View, so a view of any type with that id is accepted.
     */
    public final View separatorBottom;
    
    public final View separatorTop;
    
    public final TextView titleText;


    /**
     * Parameter order differs from the field declaration order: both groups come right after the
     * back button, and the toggles come before the text views. bind's single call must pass its
     * arguments in exactly this order.
     */
    private PurposeDetailBinding(
            ConstraintLayout root, AppCompatImageButton backButton, 
            Group consentGroup, Group legitimateInterestGroup, 
            HeaderView headerView, PurposeSaveView saveView, 
            ScrollView scrollView, DidomiToggle consentToggle, 
            DidomiToggle legitimateInterestToggle, TextView titleText, 
            TextView descriptionText, TextView consentLabel, 
            TextView legitimateInterestLabel, TextView detailText, 
            View separatorTop, View separatorBottom) {
        this.root = root;
        this.backButton = backButton;
        this.consentGroup = consentGroup;
        this.legitimateInterestGroup = legitimateInterestGroup;
        this.headerView = headerView;
        this.saveView = saveView;
        this.scrollView = scrollView;
        this.consentToggle = consentToggle;
        this.legitimateInterestToggle = legitimateInterestToggle;
        this.titleText = titleText;
        this.descriptionText = descriptionText;
        this.consentLabel = consentLabel;
        this.legitimateInterestLabel = legitimateInterestLabel;
        this.detailText = detailText;
        this.separatorTop = separatorTop;
        this.separatorBottom = separatorBottom;
    }

    @Override // ViewBinding
    public ConstraintLayout getRoot() {
        return this.root;
    }

    public static PurposeDetailBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false so that the parent still supplies layout parameters,
        // then adds the view only when asked; parent must be non-null when attachToParent is true,
        // because addView is called on it.
        View view = inflater.inflate(R.layout.purpose_detail, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static PurposeDetailBinding bind(View rootView) {
        // Each lookup first stores its id in id, so when a lookup returns null the nested checks
        // fall through to the throw with id still naming the missing view; lookups run in a fixed
        // order and the first missing view ends the search.
        int id = R.id.back_button;
        // findChildViewById searches beneath rootView, and the cast throws ClassCastException if
        // the view with this id has a different type.
        AppCompatImageButton appCompatImageButton = (AppCompatImageButton) ViewBindings.findChildViewById(rootView, id);
        if (appCompatImageButton != null) {
            id = R.id.consent_group;
            Group group = (Group) ViewBindings.findChildViewById(rootView, id);
            if (group != null) {
                id = R.id.legitimate_interest_group;
                Group group2 = (Group) ViewBindings.findChildViewById(rootView, id);
                if (group2 != null) {
                    id = R.id.header_view;
                    HeaderView headerView = (HeaderView) ViewBindings.findChildViewById(rootView, id);
                    if (headerView != null) {
                        id = R.id.save_view;
                        PurposeSaveView purposeSaveView = (PurposeSaveView) ViewBindings.findChildViewById(rootView, id);
                        if (purposeSaveView != null) {
                            id = R.id.scroll_view;
                            ScrollView scrollView = (ScrollView) ViewBindings.findChildViewById(rootView, id);
                            if (scrollView != null) {
                                id = R.id.consent_toggle;
                                DidomiToggle didomiToggle = (DidomiToggle) ViewBindings.findChildViewById(rootView, id);
                                if (didomiToggle != null) {
                                    id = R.id.legitimate_interest_toggle;
                                    DidomiToggle didomiToggle2 = (DidomiToggle) ViewBindings.findChildViewById(rootView, id);
                                    if (didomiToggle2 != null) {
                                        id = R.id.title_text;
                                        TextView textView = (TextView) ViewBindings.findChildViewById(rootView, id);
                                        if (textView != null) {
                                            id = R.id.description_text;
                                            TextView textView2 = (TextView) ViewBindings.findChildViewById(rootView, id);
                                            if (textView2 != null) {
                                                id = R.id.consent_label;
                                                TextView textView3 = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                if (textView3 != null) {
                                                    id = R.id.legitimate_interest_label;
                                                    TextView textView4 = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                    if (textView4 != null) {
                                                        id = R.id.detail_text;
                                                        TextView textView5 = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                        if (textView5 != null) {
                                                            id = R.id.separator_top;
                                                            View viewFindChildViewById = ViewBindings.findChildViewById(rootView, id);
                                                            if (viewFindChildViewById != null) {
                                                                id = R.id.separator_bottom;
                                                                View viewFindChildViewById2 = ViewBindings.findChildViewById(rootView, id);
                                                                if (viewFindChildViewById2 != null) {
                                                                    // Reached only when all fifteen lookups succeeded;
                                                                    // the root cast fails if the layout's top-level view
                                                                    // is not a ConstraintLayout.
                                                                    return new PurposeDetailBinding(
                                                                        (ConstraintLayout) rootView, 
                                                                        appCompatImageButton, 
                                                                        group, 
                                                                        group2, 
                                                                        headerView, 
                                                                        purposeSaveView, 
                                                                        scrollView, 
                                                                        didomiToggle, 
                                                                        didomiToggle2, 
                                                                        textView, 
                                                                        textView2, 
                                                                        textView3, 
                                                                        textView4, 
                                                                        textView5, 
                                                                        viewFindChildViewById, 
                                                                        viewFindChildViewById2);
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName gives the full package:type/entry name, so a layout without the save
        // view reports a name ending in id/save_view.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
