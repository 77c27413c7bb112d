/*
 * View binding for the purposes list screen: inflate creates the layout, and bind looks up eight
 * required children by id and throws if any is missing. The purpose info child is wrapped by
 * BottomBarBinding.bind before the remaining lookups, so a failure inside that nested binding
 * surfaces before the later checks. bind casts the root, so it must be a ConstraintLayout.
 */
package app.consent;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.didomi.sdk.purpose.mobile.PurposeSaveView;
import io.didomi.sdk.view.mobile.HeaderView;

public final class PurposesListBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final AppCompatImageButton closeButton;

  public final View divider;

  public final FrameLayout container;

  public final HeaderView header;

  public final BottomBarBinding purposeInfoBinding;

  public final RecyclerView purposesList;

  public final PurposeSaveView saveView;

  public final TextView titleView;

  private PurposesListBinding(ConstraintLayout rootView, AppCompatImageButton closeButton,
      HeaderView header, BottomBarBinding purposeInfoBinding, FrameLayout container,
      RecyclerView purposesList, PurposeSaveView saveView, TextView titleView, View divider) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.header = header;
    this.purposeInfoBinding = purposeInfoBinding;
    this.container = container;
    this.purposesList = purposesList;
    this.saveView = saveView;
    this.titleView = titleView;
    this.divider = divider;
  }

  /**
   * Lookups run in a fixed order, and id is updated before each one, so when a lookup returns
   * null, id names the first missing view. For example, if header and divider are both absent, the
   * message names header's resource.
   */
  public static PurposesListBinding bind(View rootView) {
    int id = ViewIds.closeButton;
    AppCompatImageButton closeButton = (AppCompatImageButton)ViewBindings.findChildViewById(rootView, id);
    if (closeButton != null) {
      id = ViewIds.header;
      HeaderView header = (HeaderView)ViewBindings.findChildViewById(rootView, id);
      if (header != null) {
        id = ViewIds.purposeInfo;
        View purposeInfoBinding = ViewBindings.findChildViewById(rootView, id);
        if (purposeInfoBinding != null) {
          // Runs before container is checked, so a nested failure is raised from here.
          BottomBarBinding bottomBarBinding = BottomBarBinding.bind(purposeInfoBinding);
          id = ViewIds.container;
          FrameLayout container = (FrameLayout)ViewBindings.findChildViewById(rootView, id);
          if (container != null) {
            id = ViewIds.purposesList;
            RecyclerView purposesList = (RecyclerView)ViewBindings.findChildViewById(rootView, id);
            if (purposesList != null) {
              id = ViewIds.saveView;
              PurposeSaveView saveView = (PurposeSaveView)ViewBindings.findChildViewById(rootView, id);
              if (saveView != null) {
                id = ViewIds.titleView;
                TextView titleView = (TextView)ViewBindings.findChildViewById(rootView, id);
                if (titleView != null) {
                  id = ViewIds.divider;
                  View divider = ViewBindings.findChildViewById(rootView, id);
                  if (divider != null)
                    return new PurposesListBinding((ConstraintLayout)rootView, closeButton, header, bottomBarBinding, container, purposesList, saveView, titleView, divider); 
                } 
              } 
            } 
          } 
        } 
      } 
    } 
    // getResourceName throws Resources.NotFoundException when the id has no resource name,
    // replacing the message below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static PurposesListBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflates detached and adds the view only if asked, as ListItemBinding does.
    View view = inflater.inflate(Layouts.purposesList, parent, false);
    if (attachToParent)
      parent.addView(view); 
    return bind(view);
  }

  @Override
  public ConstraintLayout getRoot() {
    return this.rootView;
  }
}
