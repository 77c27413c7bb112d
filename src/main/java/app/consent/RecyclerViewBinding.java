/*
 * Typed view binding for a layout whose root is a FrameLayout holding a RecyclerView. inflate
 * creates the layout and hands it to bind. bind finds the required child view, or fails with the
 * child's resource name if it is missing.
 */
package app.consent;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RecyclerViewBinding implements ViewBinding {
  private final FrameLayout root;

  public final RecyclerView recyclerView;

  private RecyclerViewBinding(FrameLayout root, RecyclerView recyclerView) {
    this.root = root;
    this.recyclerView = recyclerView;
  }

  @Override
  public FrameLayout getRoot() {
    return root;
  }

  /**
   * The inflater is passed false, so the parent supplies only layout parameters. The view is added
   * by hand only when attachToParent is true, and parent must then be non-null.
   */
  public static RecyclerViewBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutRes.recyclerViewLayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * A successful lookup returns from inside the labelled block. A missing child breaks out to the
   * throw, whose message names the ID resource. A root that is not a FrameLayout fails the cast
   * with ClassCastException.
   */
  public static RecyclerViewBinding bind(View rootView) {
    int id;
    missingId: {
      id = IdRes.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new RecyclerViewBinding((FrameLayout) rootView, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
