/*
 * Wraps the root of the item_quote_interrupt layout, a FeaturedCardView with no child views bound,
 * so callers reach it through getRoot with its specific type. Both inflate overloads end in bind,
 * which only checks for null and casts.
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

public final class ItemQuoteInterruptBinding implements ViewBinding {
  @NonNull
  private final FeaturedCardView rootView;

  private ItemQuoteInterruptBinding(@NonNull FeaturedCardView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FeaturedCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemQuoteInterruptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemQuoteInterruptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the result is the layout's own root; the parent, when given,
    // only supplies layout parameters.
    View root = inflater.inflate(R.layout.item_quote_interrupt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemQuoteInterruptBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout root is not a FeaturedCardView.
    return new ItemQuoteInterruptBinding((FeaturedCardView) rootView);
  }
}
