/*
 * Typed view references for the checkbox_item layout: a ConstraintLayout root holding an
 * AppCompatCheckBox, an ImageView icon, and title and description TextViews. inflate creates the
 * layout and passes it to bind, which resolves each child by ID in a fixed order and throws a
 * NullPointerException naming the first one that is missing.
 */
package app.consent;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CheckboxItemBinding implements ViewBinding {
  @NonNull
  public final AppCompatCheckBox checkBox;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final ImageView icon;

  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final TextView titleText;

  private CheckboxItemBinding(@NonNull ConstraintLayout root,
      @NonNull AppCompatCheckBox checkBox, @NonNull ImageView icon, @NonNull TextView titleText,
      @NonNull TextView descriptionText) {
    this.root = root;
    this.checkBox = checkBox;
    this.icon = icon;
    this.titleText = titleText;
    this.descriptionText = descriptionText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static CheckboxItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false and adding the view afterwards keeps bind working on the
    // inflated root itself; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.checkbox_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckboxItemBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so when a lookup returns null and the block is exited, id
    // still holds that missing child's ID for the error message.
    missingId: {
      id = R.id.check_box;
      AppCompatCheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.checkbox_icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.checkbox_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.checkbox_description;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      // Casting rootView to ConstraintLayout requires the bound view to be a layout root of that
      // type.
      return new CheckboxItemBinding((ConstraintLayout) rootView, checkBox, icon, titleText,
          descriptionText);
    }
    // getResourceName turns the integer ID into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
