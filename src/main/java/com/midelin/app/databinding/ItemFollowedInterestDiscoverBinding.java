/*
 * Wraps the item_followed_interest_discover layout, whose root is itself the only bound view.
 * inflate hands the inflated root to bind, which casts it to CardView and stores it twice, once as
 * the root and once as discoverCard.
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

public final class ItemFollowedInterestDiscoverBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView discoverCard;

  private ItemFollowedInterestDiscoverBinding(@NonNull CardView rootView,
      @NonNull CardView discoverCard) {
    this.rootView = rootView;
    this.discoverCard = discoverCard;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFollowedInterestDiscoverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFollowedInterestDiscoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. A true attachToParent needs a non-null parent,
    // because addView is called on it.
    View root = inflater.inflate(R.layout.item_followed_interest_discover, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFollowedInterestDiscoverBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // discoverCard and rootView end up as the same object, so changes made through either field
    // affect the one card.
    CardView discoverCard = (CardView) rootView;

    return new ItemFollowedInterestDiscoverBinding((CardView) rootView, discoverCard);
  }
}
