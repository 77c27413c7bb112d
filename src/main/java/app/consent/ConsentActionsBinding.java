/*
 * Holds typed references to the child views of the consent_actions layout. inflate builds the view
 * tree and hands its root to bind, which looks up each required child by id and wraps the header
 * and footer sub-layouts in their own bindings. bind checks the children in a fixed order and
 * stops at the first absent one, throwing with that id's resource name, so a returned binding has
 * every field set. The root must be a ConstraintLayout, and contentLayout is that same root rather
 * than a separate child.
 */
package app.consent;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ConsentActionsBinding implements ViewBinding {
  private final ConstraintLayout root;

  public final Button button;

  public final ConstraintLayout contentLayout;

  public final View dividerView;

  /**
   * Nested binding built by CheckableItemBinding.bind on the child found under R.id.footerLayout,
   * not a plain view.
   */
  public final CheckableItemBinding footerLayout;

  /**
   * Nested binding built by HeaderBinding.bind on the child found under R.id.headerLayout.
   */
  public final HeaderBinding headerLayout;

  public final TextView subtitleView;

  public final TextView detailView;

  public final TextView titleView;

  private ConsentActionsBinding(ConstraintLayout rootView, Button button, HeaderBinding headerLayout,
      CheckableItemBinding footerLayout, ConstraintLayout contentLayout, TextView titleView,
      TextView subtitleView, TextView detailView, View dividerView) {
    this.root = rootView;
    this.button = button;
    this.headerLayout = headerLayout;
    this.footerLayout = footerLayout;
    this.contentLayout = contentLayout;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.detailView = detailView;
    this.dividerView = dividerView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  public static ConsentActionsBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attach false returns the layout's own root rather than the parent; the parent
    // still supplies its layout params. With attachToParent true the parent must be non-null for
    // addView.
    View root = inflater.inflate(R.layout.consent_actions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Order of lookup decides which id is reported when several children are absent: button first,
   * dividerView last.
   */
  public static ConsentActionsBinding bind(View rootView) {
    // A missing child view breaks out to the error below, reporting its id.
    int id;
    missingId: {
      id = R.id.button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.headerLayout;
      View headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }
      // The nested bind can throw its own missing-view error for a child of the header layout
      // before the footer is checked.
      HeaderBinding headerBinding = HeaderBinding.bind(headerLayout);

      id = R.id.footerLayout;
      View footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }
      CheckableItemBinding footerBinding = CheckableItemBinding.bind(footerLayout);

      // No lookup here: the content layout is the root itself, so this cast, like the one in the
      // constructor call, fails if the layout's root is another view type.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.titleView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.subtitleView;
      TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = R.id.detailView;
      TextView detailView = ViewBindings.findChildViewById(rootView, id);
      if (detailView == null) {
        break missingId;
      }

      id = R.id.dividerView;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      return new ConsentActionsBinding((ConstraintLayout) rootView, button, headerBinding,
          footerBinding, contentLayout, titleView, subtitleView, detailView, dividerView);
    }
    // id still holds the last id tried, which is the missing one; getResourceName turns it into
    // its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
