/*
 * Holds typed references to the views of the toggle_row layout: a LinearLayout root with a
 * DidomiToggle and two TextViews. inflate builds the layout and hands it to bind, which looks up
 * each child by ID and throws, naming the missing resource, if any child is absent.
 */
package app.consent;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.didomi.sdk.view.mobile.DidomiToggle;

public final class BulkToggleRowBinding implements ViewBinding {
  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final DidomiToggle toggle;

  @NonNull
  public final TextView titleText;

  @NonNull
  private final LinearLayout root;

  private BulkToggleRowBinding(@NonNull LinearLayout root, @NonNull DidomiToggle toggle,
      @NonNull TextView titleText, @NonNull TextView descriptionText) {
    this.root = root;
    this.toggle = toggle;
    this.titleText = titleText;
    this.descriptionText = descriptionText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static BulkToggleRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated detached and added by hand only when asked, so bind sees the
    // same root either way; with attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.toggle_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BulkToggleRowBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, so breaking out of this labeled block
    // leaves id naming the first child that was not found.
    missingId: {
      id = R.id.row_toggle;
      DidomiToggle toggle = ViewBindings.findChildViewById(rootView, id);
      if (toggle == null) {
        break missingId;
      }

      id = R.id.row_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.row_description;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type would throw
      // ClassCastException.
      return new BulkToggleRowBinding((LinearLayout) rootView, toggle, titleText, descriptionText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
