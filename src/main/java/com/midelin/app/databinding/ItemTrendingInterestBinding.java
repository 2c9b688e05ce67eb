/*
 * Gives typed access to the item_trending_interest layout: a FrameLayout root containing six
 * required views of mixed types, including a custom background view and a TextSwitcher. inflate
 * produces the root and passes it to bind. bind checks the ids in a fixed order and builds the
 * binding only if all six are found.
 */
package com.midelin.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextSwitcher;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.midelin.app.R;
import com.midelin.app.topic.view.TrendingTopicBackgroundView;

public final class ItemTrendingInterestBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CardView backgroundCard;

  @NonNull
  public final TrendingTopicBackgroundView bigTitle;

  /**
   * Held only as a View, so callers get no widget-specific API from it, and a view of any class
   * with this id satisfies the lookup.
   */
  @NonNull
  public final View clickView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextSwitcher topicFollowSwitcher;

  private ItemTrendingInterestBinding(@NonNull FrameLayout rootView,
      @NonNull CardView backgroundCard, @NonNull TrendingTopicBackgroundView bigTitle,
      @NonNull View clickView, @NonNull ImageView image, @NonNull TextView title,
      @NonNull TextSwitcher topicFollowSwitcher) {
    this.rootView = rootView;
    this.backgroundCard = backgroundCard;
    this.bigTitle = bigTitle;
    this.clickView = clickView;
    this.image = image;
    this.title = title;
    this.topicFollowSwitcher = topicFollowSwitcher;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTrendingInterestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTrendingInterestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params derived from parent;
    // because addView is called by hand, attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_trending_interest, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTrendingInterestBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each of the six lookups breaks out of this block on null, so the constructor is reached only
    // when every view is in hand.
    missingId: {
      id = R.id.background_card;
      CardView backgroundCard = ViewBindings.findChildViewById(rootView, id);
      if (backgroundCard == null) {
        break missingId;
      }

      id = R.id.big_title;
      // The generic lookup casts at this assignment, so a view with the big_title id that is not a
      // TrendingTopicBackgroundView throws ClassCastException here instead of the missing-view
      // error.
      TrendingTopicBackgroundView bigTitle = ViewBindings.findChildViewById(rootView, id);
      if (bigTitle == null) {
        break missingId;
      }

      id = R.id.click_view;
      View clickView = ViewBindings.findChildViewById(rootView, id);
      if (clickView == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.topic_follow_switcher;
      TextSwitcher topicFollowSwitcher = ViewBindings.findChildViewById(rootView, id);
      if (topicFollowSwitcher == null) {
        break missingId;
      }

      return new ItemTrendingInterestBinding((FrameLayout) rootView, backgroundCard, bigTitle,
          clickView, image, title, topicFollowSwitcher);
    }
    // Example: with title and topic_follow_switcher both absent, id stops at title, the fifth
    // lookup, so only title is named; binding again after adding it would then report
    // topic_follow_switcher.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
