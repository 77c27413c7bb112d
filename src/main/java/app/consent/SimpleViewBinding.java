/*
 * Wraps the root of simple_view, which has no child views to resolve. inflate builds the layout
 * detached, adds it to parent only when attachToParent is true, and passes it to bind.
 */
package app.consent;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

public final class SimpleViewBinding implements ViewBinding {
  @NonNull
  private final View root;

  private SimpleViewBinding(@NonNull View root) {
    this.root = root;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static SimpleViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.simple_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SimpleViewBinding bind(@NonNull View rootView) {
    // The root is the only reference kept, so this null check is all the validation bind performs.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new SimpleViewBinding(rootView);
  }
}
