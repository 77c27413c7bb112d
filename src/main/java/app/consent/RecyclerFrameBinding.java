/*
 * View binding for a layout whose root is a FrameLayout holding one required RecyclerView, exposed
 * as list. inflate inflates detached and attaches only on request, then bind finds the list by ID
 * and throws a NullPointerException naming the ID when it is absent.
 */
package app.consent;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RecyclerFrameBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final RecyclerView list;

  private RecyclerFrameBinding(FrameLayout rootView, RecyclerView list) {
    this.rootView = rootView;
    this.list = list;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static RecyclerFrameBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    View view = inflater.inflate(R.layout.layout_recycler_frame, root, false);
    if (attachToRoot) {
      root.addView(view);
    }
    return bind(view);
  }

  public static RecyclerFrameBinding bind(View rootView) {
    int id = R.id.list;
    // The lookup searches the root's children, so the list must sit under the root rather than be
    // the root.
    RecyclerView list = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
    if (list == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new RecyclerFrameBinding((FrameLayout) rootView, list);
  }
}
