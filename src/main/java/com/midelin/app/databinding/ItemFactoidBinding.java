/*
 * Binds the item_factoid layout, whose root must be a CardView. No children are looked up. bind
 * casts the root once for the root field and again for background, so both fields refer to the
 * same CardView object.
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

public final class ItemFactoidBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Holds the same object as rootView, not a separate child, because bind assigns the cast root to
   * it.
   */
  @NonNull
  public final CardView background;

  private ItemFactoidBinding(@NonNull CardView rootView, @NonNull CardView background) {
    this.rootView = rootView;
    this.background = background;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFactoidBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so root layout_ attributes are not resolved
    // against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFactoidBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so that the CardView itself is returned and bound. Attaching is done below
    // when requested, and then parent must be non-null.
    View root = inflater.inflate(R.layout.item_factoid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFactoidBinding bind(@NonNull View rootView) {
    // An explicit null check is needed because no lookup runs here that would otherwise fail
    // first.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    CardView background = (CardView) rootView;

    return new ItemFactoidBinding((CardView) rootView, background);
  }
}
