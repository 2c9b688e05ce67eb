/*
 * Wraps the item_followed_interest layout so its views can be reached as typed fields. Both
 * inflate overloads inflate the layout and hand the root to bind. bind looks up a CardView, an
 * ImageView and a TextView by id and stores them, with the LinearLayout root, in a new instance.
 * The instance only holds these references, so nothing has to be called in any order after
 * construction.
 */
package com.midelin.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.midelin.app.R;

public final class ItemFollowedInterestBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView followedInterestCard;

  @NonNull
  public final ImageView followedInterestImage;

  @NonNull
  public final TextView followedInterestTitle;

  private ItemFollowedInterestBinding(@NonNull LinearLayout rootView,
      @NonNull CardView followedInterestCard, @NonNull ImageView followedInterestImage,
      @NonNull TextView followedInterestTitle) {
    this.rootView = rootView;
    this.followedInterestCard = followedInterestCard;
    this.followedInterestImage = followedInterestImage;
    this.followedInterestTitle = followedInterestTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFollowedInterestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFollowedInterestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params from it. Attaching is done
    // separately with addView, and when attachToParent is true a null parent makes that call throw
    // NullPointerException.
    View root = inflater.inflate(R.layout.item_followed_interest, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFollowedInterestBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its id.
    int id;
    missingId: {
      id = R.id.followed_interest_card;
      // findChildViewById searches the root's descendants but never matches the root view itself.
      CardView followedInterestCard = ViewBindings.findChildViewById(rootView, id);
      if (followedInterestCard == null) {
        break missingId;
      }

      id = R.id.followed_interest_image;
      ImageView followedInterestImage = ViewBindings.findChildViewById(rootView, id);
      if (followedInterestImage == null) {
        break missingId;
      }

      id = R.id.followed_interest_title;
      TextView followedInterestTitle = ViewBindings.findChildViewById(rootView, id);
      if (followedInterestTitle == null) {
        break missingId;
      }

      return new ItemFollowedInterestBinding((LinearLayout) rootView, followedInterestCard,
          followedInterestImage, followedInterestTitle);
    }
    // id still holds the lookup that failed, so the message names that view, e.g.
    // "com.midelin.app:id/followed_interest_title".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
