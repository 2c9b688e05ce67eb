/*
 * Binds the item_factoid_interrupt layout, whose root must be a FeaturedCardView. No child views
 * are looked up. The binding only carries the typed root, which both inflate overloads produce and
 * bind checks and casts.
 */
package com.midelin.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.midelin.app.R;
import com.midelin.app.feed.ui.FeaturedCardView;

public final class ItemFactoidInterruptBinding implements ViewBinding {
  /**
   * The only field. bind casts the view it receives to FeaturedCardView, so another root type
   * throws ClassCastException.
   */
  @NonNull
  private final FeaturedCardView rootView;

  private ItemFactoidInterruptBinding(@NonNull FeaturedCardView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FeaturedCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFactoidInterruptBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so root layout_ attributes are not resolved
    // against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFactoidInterruptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the FeaturedCardView root is returned and bound. With attachToParent
    // true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.item_factoid_interrupt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFactoidInterruptBinding bind(@NonNull View rootView) {
    // With no lookups to fail on, a null root is rejected here explicitly.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemFactoidInterruptBinding((FeaturedCardView) rootView);
  }
}
