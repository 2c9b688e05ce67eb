/*
 * Binds the item_wiki_random layout, whose root is itself a TextView, so the binding has no child
 * fields and getRoot returns that text view directly. inflate hands the newly inflated view to
 * bind, which only checks for null and casts.
 */
package com.midelin.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.midelin.app.R;

public final class ItemWikiRandomBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private ItemWikiRandomBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWikiRandomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWikiRandomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_wiki_random, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWikiRandomBinding bind(@NonNull View rootView) {
    // The explicit check throws a named exception even though the parameter is marked non-null. A
    // non-null root of another type fails at the TextView cast below with ClassCastException
    // instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemWikiRandomBinding((TextView) rootView);
  }
}
