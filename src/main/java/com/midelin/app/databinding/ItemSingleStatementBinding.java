/*
 * Binds the single statement item, whose root CardView is also exposed as the background field.
 * bind does no child lookups: it rejects a null root, casts it and stores the same object twice.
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

public final class ItemSingleStatementBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView background;

  private ItemSingleStatementBinding(@NonNull CardView rootView, @NonNull CardView background) {
    this.rootView = rootView;
    this.background = background;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSingleStatementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSingleStatementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_single_statement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSingleStatementBinding bind(@NonNull View rootView) {
    // The @NonNull annotation is not enforced at run time, so this explicit check gives a
    // NullPointerException with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // background and getRoot refer to the same CardView; a root of another type throws
    // ClassCastException here.
    CardView background = (CardView) rootView;
    return new ItemSingleStatementBinding((CardView) rootView, background);
  }
}
