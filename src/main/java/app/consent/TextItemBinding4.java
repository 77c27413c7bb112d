/*
 * View binding for a layout whose root is a single TextView: inflate creates the view, and bind
 * wraps it.
 */
package app.consent;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class TextItemBinding4 implements ViewBinding {
   private final TextView rootView;

   private TextItemBinding4(TextView rootView) {
      this.rootView = rootView;
   }

   public static TextItemBinding4 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // Inflating with attachToParent false returns the new view itself, which bind needs; any
      // attaching is then done by hand.
      View view = inflater.inflate(LayoutRes.TEXT_ITEM, parent, false);
      if (attachToParent) {
         parent.addView(view);
      }

      return bind(view);
   }

   public static TextItemBinding4 bind(View rootView) {
      if (rootView != null) {
         // A root of any other type fails this cast with ClassCastException.
         return new TextItemBinding4((TextView)rootView);
      } else {
         throw new NullPointerException("rootView");
      }
   }

   @Override
   public TextView getRoot() {
      return this.rootView;
   }
}
