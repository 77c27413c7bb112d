/*
 * View binding for a layout whose root is itself the single TextView; inflate creates the view,
 * and bind wraps an existing one.
 */
package app.consent;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class SimpleTextBinding implements ViewBinding {
   private final TextView textView;

   private SimpleTextBinding(TextView textView) {
      this.textView = textView;
   }

   public static SimpleTextBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      View view = inflater.inflate(LayoutRes.simple_text, parent, false);
      if (attachToParent) {
         parent.addView(view);
      }

      return bind(view);
   }

   public static SimpleTextBinding bind(View rootView) {
      if (rootView != null) {
         // The root view must be a TextView, or this cast throws ClassCastException.
         return new SimpleTextBinding((TextView)rootView);
      } else {
         // A null root fails with a message naming the rootView parameter.
         StringBuilder message = new StringBuilder("rootView");
         throw new NullPointerException(message.toString());
      }
   }

   @Override
   public TextView getRoot() {
      return this.textView;
   }
}
