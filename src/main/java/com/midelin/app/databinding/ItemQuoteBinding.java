/*
 * Binds the item_quote layout, whose root CardView is also exposed as background. There are no
 * child lookups, so bind only checks for null and casts.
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

public final class ItemQuoteBinding implements ViewBinding {
  @NonNull
  public final CardView background;

  @NonNull
  private final CardView rootView;

  private ItemQuoteBinding(@NonNull CardView rootView, @NonNull CardView background) {
    this.rootView = rootView;
    this.background = background;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemQuoteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemQuoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_quote, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemQuoteBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // background is the root itself, so changes made through either field affect the same
    // CardView. A root of another class throws ClassCastException here.
    CardView background = (CardView) rootView;

    return new ItemQuoteBinding((CardView) rootView, background);
  }
}
