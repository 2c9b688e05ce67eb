/*
 * Wraps the item_interest_profile layout, a FrameLayout root holding one required moreButton
 * ImageView. inflate produces the tree and bind checks for the single child. bind returns the
 * binding when the child is found and throws a NullPointerException naming more_button when it is
 * not.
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

/**
 * View binding for <code>item_interest_profile.xml</code>.
 */
public final class ItemInterestProfileBinding implements ViewBinding {

  @NonNull public final ImageView moreButton;

  @NonNull private final FrameLayout rootView;

  private ItemInterestProfileBinding(
      @NonNull FrameLayout rootView, @NonNull ImageView moreButton) {
    this.rootView = rootView;
    this.moreButton = moreButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInterestProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInterestProfileBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false returns the inflated FrameLayout itself for bind. addView then attaches it when
    // requested, which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_interest_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInterestProfileBinding bind(@NonNull View rootView) {
    // With only one lookup, id can only be R.id.more_button when the block is left by break.
    int id;
    missingId: {
      id = R.id.more_button;
      ImageView moreButton = ViewBindings.findChildViewById(rootView, id);
      if (moreButton == null) {
        break missingId;
      }

      // The cast to FrameLayout throws ClassCastException if the layout root is of another type.
      return new ItemInterestProfileBinding((FrameLayout) rootView, moreButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
