/*
 * Wraps the item_interest_profile_placeholder layout, whose only view is a ProportionalFrameLayout
 * root with no children to look up. inflate builds it and bind only checks for null and casts, so
 * getRoot is the one thing the binding offers.
 */
package com.midelin.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.midelin.app.R;
import com.midelin.app.shared.view.ProportionalFrameLayout;

/**
 * View binding for <code>item_interest_profile_placeholder.xml</code>.
 *
 * <p>Original view class <code>com.midelin.app.shared.view.ProportionalFrameLayout</code>.
 *
 */
public final class ItemInterestProfilePlaceholderBinding implements ViewBinding {

  /**
   * This is the sole view held, set once in the private constructor and reachable only through
   * getRoot.
   */
  @NonNull private final ProportionalFrameLayout rootView;

  private ItemInterestProfilePlaceholderBinding(@NonNull ProportionalFrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ProportionalFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInterestProfilePlaceholderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInterestProfilePlaceholderBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the placeholder root instead of the parent. addView
    // below attaches it only when asked, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.item_interest_profile_placeholder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInterestProfilePlaceholderBinding bind(@NonNull View rootView) {
    // A cast of null would pass without error, so this check is what turns a null root into an
    // immediate NullPointerException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a ProportionalFrameLayout fails here with ClassCastException.
    return new ItemInterestProfilePlaceholderBinding((ProportionalFrameLayout) rootView);
  }
}
