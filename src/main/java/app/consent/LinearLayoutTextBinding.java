/*
 * View binding for a layout whose root is a LinearLayout with one required TextView. inflate
 * inflates detached and adds the view only when attachToRoot is true; bind finds the child by ID
 * or throws a NullPointerException naming that ID.
 */
package app.consent;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LinearLayoutTextBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView label;

  private LinearLayoutTextBinding(LinearLayout rootView, TextView label) {
    this.rootView = rootView;
    this.label = label;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static LinearLayoutTextBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Inflating detached first lets bind run on the same view whether or not it is then attached.
    View view = inflater.inflate(R.layout.layout_linear_text, root, false);
    if (attachToRoot) {
      root.addView(view);
    }
    return bind(view);
  }

  public static LinearLayoutTextBinding bind(View rootView) {
    int id = R.id.text1;
    // The cast trusts the layout; a view with this ID that is not a TextView would throw
    // ClassCastException.
    TextView label = (TextView) ViewBindings.findChildViewById(rootView, id);
    if (label == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new LinearLayoutTextBinding((LinearLayout) rootView, label);
  }
}
