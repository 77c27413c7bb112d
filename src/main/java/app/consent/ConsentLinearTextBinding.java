/*
 * View binding for a layout whose root is a LinearLayout holding one required TextView, exposed as
 * label. inflate always inflates detached and adds the view to root afterwards when asked, so bind
 * sees the same tree either way. bind looks the child up by ID and throws a NullPointerException
 * naming the ID when it is absent.
 */
package app.consent;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ConsentLinearTextBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView label;

  private ConsentLinearTextBinding(LinearLayout rootView, TextView label) {
    this.rootView = rootView;
    this.label = label;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ConsentLinearTextBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    View view = inflater.inflate(R.layout.consent_layout_linear_text, root, false);
    if (attachToRoot) {
      // When attachToRoot is true, root must be non-null or addView throws.
      root.addView(view);
    }
    return bind(view);
  }

  public static ConsentLinearTextBinding bind(View rootView) {
    int id = R.id.consent_text;
    TextView label = (TextView) ViewBindings.findChildViewById(rootView, id);
    if (label == null) {
      // getResourceName turns the numeric ID into its full resource name so the error message is
      // readable.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new ConsentLinearTextBinding((LinearLayout) rootView, label);
  }
}
