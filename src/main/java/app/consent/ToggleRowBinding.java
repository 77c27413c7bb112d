/*
 * Gives typed access to the vendor_toggle_row layout's icon, toggle and title views. inflate
 * builds the view tree and passes its root to bind, which finds each child by id in that order and
 * throws at the first missing one, naming its resource. The root itself must be a LinearLayout.
 */
package app.consent;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.didomi.sdk.view.mobile.DidomiToggle;

public final class ToggleRowBinding implements ViewBinding {
  private final LinearLayout root;

  public final AppCompatImageView icon;

  public final DidomiToggle toggle;

  public final TextView title;

  private ToggleRowBinding(LinearLayout rootView, AppCompatImageView icon, DidomiToggle toggle,
      TextView title) {
    this.root = rootView;
    this.icon = icon;
    this.toggle = toggle;
    this.title = title;
  }

  @Override
  public LinearLayout getRoot() {
    return root;
  }

  public static ToggleRowBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Not attaching during inflation makes the inflater return the row's own root; with
    // attachToParent true the parent must be non-null for addView.
    View root = inflater.inflate(R.layout.vendor_toggle_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ToggleRowBinding bind(View rootView) {
    // A missing child view breaks out to the error below, reporting its id.
    int id;
    // The labelled block is left by break only when a child is missing; the success path returns
    // from inside it.
    missingId: {
      id = R.id.icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.toggle;
      DidomiToggle toggle = ViewBindings.findChildViewById(rootView, id);
      if (toggle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast fails if the layout's root is not a LinearLayout.
      return new ToggleRowBinding((LinearLayout) rootView, icon, toggle, title);
    }
    // id holds the id that was not found, resolved here to its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
