/*
 * View binding for the list item layout that keeps only the root view and looks up no children.
 */
package app.consent;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

public final class ListItemBinding implements ViewBinding {
  private final View rootView;

  private ListItemBinding(View rootView) {
    this.rootView = rootView;
  }

  public static ListItemBinding bind(View rootView) {
    if (rootView == null)
      throw new NullPointerException("rootView"); 
    return new ListItemBinding(rootView);
  }

  public static ListItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflates detached and adds the view afterwards, so attachToParent true with a null parent
    // throws at addView.
    View view = inflater.inflate(Layouts.listItem, parent, false);
    if (attachToParent)
      parent.addView(view); 
    return bind(view);
  }

  @Override
  public View getRoot() {
    return this.rootView;
  }
}
