/*
 * Wraps the item_interest layout, whose root is an InterestWithFollowView, and exposes its
 * addButton ImageView and followButton FrameLayout. inflate creates the tree and hands the root to
 * bind. bind finds add_button and then follow_button, and builds the binding only if both are
 * present. The first one missing is named in a NullPointerException.
 */
package com.midelin.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.midelin.app.R;
import com.midelin.app.management.adapter.InterestWithFollowView;

/**
 * View binding for <code>item_interest.xml</code>.
 *
 * <p>Original view class <code>com.midelin.app.management.adapter.InterestWithFollowView</code>.
 *
 */
public final class ItemInterestBinding implements ViewBinding {

  @NonNull public final ImageView addButton;

  @NonNull public final FrameLayout followButton;

  /**
   * getRoot returns this field with its own type, InterestWithFollowView, so callers can use it
   * without a cast.
   */
  @NonNull private final InterestWithFollowView rootView;

  private ItemInterestBinding(
      @NonNull InterestWithFollowView rootView, @NonNull ImageView addButton,
      @NonNull FrameLayout followButton) {
    this.rootView = rootView;
    this.addButton = addButton;
    this.followButton = followButton;
  }

  @Override
  @NonNull
  public InterestWithFollowView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInterestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInterestBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false makes the call return the item root for bind, while the parent's
    // layout parameters still apply. The root is attached separately when asked, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_interest, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInterestBinding bind(@NonNull View rootView) {
    // Example: if add_button exists but follow_button does not, id holds R.id.follow_button when
    // the second break runs. The exception then carries that id's resource name.
    int id;
    missingId: {
      id = R.id.add_button;
      ImageView addButton = ViewBindings.findChildViewById(rootView, id);
      if (addButton == null) {
        break missingId;
      }

      id = R.id.follow_button;
      FrameLayout followButton = ViewBindings.findChildViewById(rootView, id);
      if (followButton == null) {
        break missingId;
      }

      // The root is cast only after both children are found, so a missing child is reported before
      // a wrong root type is.
      return new ItemInterestBinding((InterestWithFollowView) rootView, addButton, followButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
