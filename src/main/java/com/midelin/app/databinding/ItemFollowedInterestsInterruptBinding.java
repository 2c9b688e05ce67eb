/*
 * Wraps the item_followed_interests_interrupt layout, a LinearLayout root holding an AvatarView
 * and a RecyclerView. Inflation goes through bind, which finds the two children by id in order,
 * avatar first. It stops at the first one absent and names it in a NullPointerException. The
 * returned instance only keeps the three view references.
 */
package com.midelin.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.midelin.app.R;
import com.cydanix.discussions.view.AvatarView;

public final class ItemFollowedInterestsInterruptBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AvatarView avatar;

  @NonNull
  public final RecyclerView followedInterestsList;

  private ItemFollowedInterestsInterruptBinding(@NonNull LinearLayout rootView,
      @NonNull AvatarView avatar, @NonNull RecyclerView followedInterestsList) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.followedInterestsList = followedInterestsList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFollowedInterestsInterruptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFollowedInterestsInterruptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent gives layout params only. Attaching is left to addView below, which needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_followed_interests_interrupt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFollowedInterestsInterruptBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its id.
    int id;
    missingId: {
      id = R.id.avatar;
      // findChildViewById returns the view already typed. A child with this id but of another
      // class therefore fails here with ClassCastException rather than being reported as missing.
      AvatarView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.followed_interests_list;
      RecyclerView followedInterestsList = ViewBindings.findChildViewById(rootView, id);
      if (followedInterestsList == null) {
        break missingId;
      }

      return new ItemFollowedInterestsInterruptBinding((LinearLayout) rootView, avatar,
          followedInterestsList);
    }
    // Reached only through a break, when id holds the lookup that returned null. For example, it
    // holds the list's id if the avatar was found but the list was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
