/*
 * Binds the logo layout's icon and arrow images to fields. inflate inflates without attaching,
 * adds the view to the parent when asked, then calls bind. bind looks up both ids and fails with a
 * NullPointerException naming the first one missing.
 */
package app.consent;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

  public final class LogoBinding implements ViewBinding {
  public final ImageView arrowImage;
  public final ImageView iconImage;
  private final FrameLayout root;

  private LogoBinding(FrameLayout rootView, ImageView iconImage,
      ImageView arrowImage) {
    this.root = rootView;
    this.iconImage = iconImage;
    this.arrowImage = arrowImage;
  }

  @Override
  public FrameLayout getRoot() {
    return root;
  }

  public static LogoBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(LayoutRes.logo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LogoBinding bind(View rootView) {
    int id;
    // Each break leaves id at the lookup that failed; a found icon with a missing arrow reports
    // IdRes.arrow_image. The root must be a FrameLayout, or the cast below throws.
    missingId: {
      id = IdRes.icon_image;
      ImageView iconImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = IdRes.arrow_image;
      ImageView arrowImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (arrowImage == null) {
        break missingId;
      }

      return new LogoBinding((FrameLayout) rootView, iconImage, arrowImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
