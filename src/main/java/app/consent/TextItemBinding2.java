/*
 * Typed view binding for a LinearLayout row holding one TextView. It follows the same
 * inflate-then-bind path, so the returned binding always has a non-null textView.
 */
package app.consent;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TextItemBinding2 implements ViewBinding {
  private final LinearLayout root;

  public final TextView textView;

  private TextItemBinding2(LinearLayout root, TextView textView) {
    this.root = root;
    this.textView = textView;
  }

  @Override
  public LinearLayout getRoot() {
    return root;
  }

  /**
   * Attaching is done by hand after inflation, only when requested, so callers that need no
   * attaching may pass a null parent.
   */
  public static TextItemBinding2 inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutRes.textItemLayout2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * If the text view is absent, the code breaks out of the labelled block and throws
   * NullPointerException naming the ID. A non-LinearLayout root throws ClassCastException.
   */
  public static TextItemBinding2 bind(View rootView) {
    int id;
    missingId: {
      id = IdRes.textItemText2;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      return new TextItemBinding2((LinearLayout) rootView, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
