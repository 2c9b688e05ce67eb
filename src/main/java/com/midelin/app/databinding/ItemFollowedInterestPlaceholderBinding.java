/*
 * Wraps the item_followed_interest_placeholder layout, which exposes no child views. bind only
 * checks the root for null and keeps it as a CardView, and both inflate overloads end there.
 */
package com.midelin.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.midelin.app.R;

public final class ItemFollowedInterestPlaceholderBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  private ItemFollowedInterestPlaceholderBinding(@NonNull CardView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFollowedInterestPlaceholderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFollowedInterestPlaceholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate itself never attaches the root. addView does that only when attachToParent is true,
    // and then parent must not be null.
    View root = inflater.inflate(R.layout.item_followed_interest_placeholder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFollowedInterestPlaceholderBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a CardView makes this cast throw ClassCastException.
    return new ItemFollowedInterestPlaceholderBinding((CardView) rootView);
  }
}
