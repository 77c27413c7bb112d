/*
 * Typed view references for detail_layout: a ConstraintLayout root with two logo ImageViews, a
 * content LinearLayout, a ScrollView, title and description TextSwitchers and a footer TextView.
 * inflate builds the layout and bind resolves all seven children by ID, so a caller gets either a
 * fully populated binding or an exception naming the first child that could not be found.
 */
package app.consent;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextSwitcher;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DetailLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextSwitcher descriptionSwitcher;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final ImageView logoEnd;

  @NonNull
  public final ImageView logoStart;

  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ScrollView scrollContainer;

  @NonNull
  public final TextSwitcher titleSwitcher;

  private DetailLayoutBinding(@NonNull ConstraintLayout root, @NonNull ImageView logoStart,
      @NonNull ImageView logoEnd, @NonNull LinearLayout contentLayout,
      @NonNull ScrollView scrollContainer, @NonNull TextSwitcher titleSwitcher,
      @NonNull TextSwitcher descriptionSwitcher, @NonNull TextView footerText) {
    this.root = root;
    this.logoStart = logoStart;
    this.logoEnd = logoEnd;
    this.contentLayout = contentLayout;
    this.scrollContainer = scrollContainer;
    this.titleSwitcher = titleSwitcher;
    this.descriptionSwitcher = descriptionSwitcher;
    this.footerText = footerText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static DetailLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching and added to parent afterwards only when
    // attachToParent is true, which then requires parent to be non-null; bind always receives the
    // inflated root.
    View root = inflater.inflate(R.layout.detail_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order, logos first and footer last, and id is set to each child's ID
    // before its lookup, so a null result exits the block with id naming exactly that child. For
    // example, if logo_end is absent, logo_start is found, id becomes logo_end, that lookup
    // returns null, and the error names logo_end.
    missingId: {
      id = R.id.logo_start;
      ImageView logoStart = ViewBindings.findChildViewById(rootView, id);
      if (logoStart == null) {
        break missingId;
      }

      id = R.id.logo_end;
      ImageView logoEnd = ViewBindings.findChildViewById(rootView, id);
      if (logoEnd == null) {
        break missingId;
      }

      id = R.id.content_layout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.scroll_container;
      ScrollView scrollContainer = ViewBindings.findChildViewById(rootView, id);
      if (scrollContainer == null) {
        break missingId;
      }

      id = R.id.title_switcher;
      TextSwitcher titleSwitcher = ViewBindings.findChildViewById(rootView, id);
      if (titleSwitcher == null) {
        break missingId;
      }

      id = R.id.description_switcher;
      TextSwitcher descriptionSwitcher = ViewBindings.findChildViewById(rootView, id);
      if (descriptionSwitcher == null) {
        break missingId;
      }

      id = R.id.footer_text;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so this binding applies only to layouts whose root
      // is that type.
      return new DetailLayoutBinding((ConstraintLayout) rootView, logoStart, logoEnd,
          contentLayout, scrollContainer, titleSwitcher, descriptionSwitcher, footerText);
    }
    // Reached only through a break, because a successful chain of lookups returns from inside the
    // block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
