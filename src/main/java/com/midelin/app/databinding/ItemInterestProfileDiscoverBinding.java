/*
 * Wraps the item_interest_profile_discover layout, a lone FrameLayout root with no child lookups.
 * bind checks only for null and casts, then stores that same FrameLayout both as the root and as
 * interestProfileDiscover.
 */
package com.midelin.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.midelin.app.R;

/**
 * View binding for <code>item_interest_profile_discover.xml</code>.
 */
public final class ItemInterestProfileDiscoverBinding implements ViewBinding {

  /**
   * This is the same instance that getRoot returns, because bind passes the one cast root for both
   * fields.
   */
  @NonNull public final FrameLayout interestProfileDiscover;

  @NonNull private final FrameLayout rootView;

  private ItemInterestProfileDiscoverBinding(
      @NonNull FrameLayout rootView, @NonNull FrameLayout interestProfileDiscover) {
    this.rootView = rootView;
    this.interestProfileDiscover = interestProfileDiscover;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInterestProfileDiscoverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInterestProfileDiscoverBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_interest_profile_discover, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInterestProfileDiscoverBinding bind(@NonNull View rootView) {
    // Casting null succeeds in Java, so without this check a null argument would build a binding
    // whose fields are null. Instead it fails at once with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A non-FrameLayout root throws ClassCastException here.
    FrameLayout interestProfileDiscover = (FrameLayout) rootView;

    return new ItemInterestProfileDiscoverBinding((FrameLayout) rootView, interestProfileDiscover);
  }
}
