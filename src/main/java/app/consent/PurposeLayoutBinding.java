/*
 * Typed view holder for the purpose screen layout: inflate creates the view tree, and bind looks
 * up the back button, header, list, save view and divider and exposes them as fields. The
 * constructor is private and is only called from bind after every lookup succeeds, so a binding
 * object always has all five children non-null.
 */
package app.consent;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.didomi.sdk.purpose.mobile.PurposeSaveView;
import io.didomi.sdk.view.mobile.HeaderView;

public final class PurposeLayoutBinding implements ViewBinding {
   private final ConstraintLayout rootView;
   public final AppCompatImageButton backButton;
   public final HeaderView header;
   public final RecyclerView recyclerView;
   public final PurposeSaveView saveView;
   public final View divider;

   private PurposeLayoutBinding(ConstraintLayout rootView, AppCompatImageButton backButton, HeaderView header, RecyclerView recyclerView, PurposeSaveView saveView, View divider) {
      this.rootView = rootView;
      this.backButton = backButton;
      this.header = header;
      this.recyclerView = recyclerView;
      this.saveView = saveView;
      this.divider = divider;
   }

   public static PurposeLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // Inflates without attaching, so the layout params still come from parent, then attaches by
      // hand; when attachToParent is true, parent must be non-null because addView is called on
      // it.
      View view = inflater.inflate(LayoutRes.purpose_layout, parent, false);
      if (attachToParent) {
         parent.addView(view);
      }

      return bind(view);
   }

   public static PurposeLayoutBinding bind(View view) {
      // id always holds the id of the latest lookup, so when a lookup returns null the error names
      // exactly that missing view.
      int id = IdRes.button_back;
      AppCompatImageButton backButton = (AppCompatImageButton)ViewBindings.findChildViewById(view, id);
      if (backButton != null) {
         id = IdRes.header;
         HeaderView header = (HeaderView)ViewBindings.findChildViewById(view, id);
         if (header != null) {
            id = IdRes.recycler_view;
            RecyclerView recyclerView = (RecyclerView)ViewBindings.findChildViewById(view, id);
            if (recyclerView != null) {
               id = IdRes.save_view;
               PurposeSaveView saveView = (PurposeSaveView)ViewBindings.findChildViewById(view, id);
               if (saveView != null) {
                  id = IdRes.divider;
                  View divider = ViewBindings.findChildViewById(view, id);
                  if (divider != null) {
                     // The root must be a ConstraintLayout, or this cast throws
                     // ClassCastException.
                     return new PurposeLayoutBinding((ConstraintLayout)view, backButton, header, recyclerView, saveView, divider);
                  }
               }
            }
         }
      }

      // Reached only after a failed lookup; e.g. if the header is absent, id is IdRes.header and
      // its resource name goes into the message.
      String resourceName = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   @Override
   public ConstraintLayout getRoot() {
      return this.rootView;
   }
}
