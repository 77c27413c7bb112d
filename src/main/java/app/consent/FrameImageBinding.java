/*
 * View binding for a FrameLayout layout that must contain an overlay view and an image. bind
 * checks the two child IDs in turn and throws a NullPointerException naming the first one missing.
 * The root FrameLayout is exposed both as the binding root and as container.
 */
package app.consent;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FrameImageBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final FrameLayout container;

  public final View overlay;

  public final ImageView image;

  private FrameImageBinding(FrameLayout rootView, FrameLayout container,
      View overlay, ImageView image) {
    this.rootView = rootView;
    this.container = container;
    this.overlay = overlay;
    this.image = image;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static FrameImageBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    View view = inflater.inflate(R.layout.layout_frame_img, root, false);
    if (attachToRoot) {
      root.addView(view);
    }
    return bind(view);
  }

  public static FrameImageBinding bind(View rootView) {
    // The root itself is used as container, so getRoot() and container refer to the same
    // FrameLayout.
    FrameLayout frameLayout = (FrameLayout) rootView;

    // Overlay is looked up before image, so when both are missing the error names overlay.
    int id = R.id.overlay;
    View overlay = ViewBindings.findChildViewById(rootView, id);
    if (overlay != null) {
      id = R.id.image;
      ImageView image = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (image != null) {
        return new FrameImageBinding(frameLayout, frameLayout, overlay, image);
      }
    }
    // id holds the first view that was not found
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
