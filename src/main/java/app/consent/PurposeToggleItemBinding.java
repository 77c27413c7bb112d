/*
 * Typed view references for toggle_item: a LinearLayout root with an AppCompatImageView icon, a
 * DidomiToggle, and title and description TextViews. inflate builds the layout and bind finds each
 * child by ID, throwing a NullPointerException with the first missing child's resource name, so
 * any binding that is returned holds all four views.
 */
package app.consent;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.didomi.sdk.view.mobile.DidomiToggle;

public final class PurposeToggleItemBinding implements ViewBinding {
  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  private final LinearLayout root;

  @NonNull
  public final DidomiToggle toggle;

  @NonNull
  public final TextView titleText;

  private PurposeToggleItemBinding(@NonNull LinearLayout root, @NonNull AppCompatImageView icon,
      @NonNull DidomiToggle toggle, @NonNull TextView titleText, @NonNull TextView descriptionText) {
    this.root = root;
    this.icon = icon;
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
  public static PurposeToggleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching and added to parent only when attachToParent is
    // true, in which case parent must not be null.
    View root = inflater.inflate(R.layout.toggle_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PurposeToggleItemBinding bind(@NonNull View rootView) {
    int id;
    // Before each lookup id is set to that child's ID, so breaking out on a null result leaves id
    // naming the absent child. The order is icon, toggle, title, description, so if both the
    // toggle and the title are absent, the error names the toggle.
    missingId: {
      id = R.id.item_icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.item_toggle;
      DidomiToggle toggle = ViewBindings.findChildViewById(rootView, id);
      if (toggle == null) {
        break missingId;
      }

      id = R.id.item_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.item_description;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a LinearLayout.
      return new PurposeToggleItemBinding((LinearLayout) rootView, icon, toggle, titleText,
          descriptionText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
