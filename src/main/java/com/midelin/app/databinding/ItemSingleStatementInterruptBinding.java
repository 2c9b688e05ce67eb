/*
 * Wraps the item_single_statement_interrupt layout, whose root is itself a FeaturedCardView with
 * no child lookups, so the binding holds only that root. Both inflate forms end in bind, which
 * checks for null and then casts.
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

public final class ItemSingleStatementInterruptBinding implements ViewBinding {
  @NonNull
  private final FeaturedCardView rootView;

  private ItemSingleStatementInterruptBinding(@NonNull FeaturedCardView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FeaturedCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSingleStatementInterruptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSingleStatementInterruptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed with attach set to false so the inflater can build the root's layout params
    // from it; attaching is done by hand afterwards, so attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_single_statement_interrupt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSingleStatementInterruptBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a FeaturedCardView fails here with a ClassCastException.
    return new ItemSingleStatementInterruptBinding((FeaturedCardView) rootView);
  }
}
