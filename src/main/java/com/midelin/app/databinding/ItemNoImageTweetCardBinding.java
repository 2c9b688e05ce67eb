/*
 * Binds the item_no_image_tweet_card layout. It is a CardView holding an attribution
 * FlexboxLayout, a background image, share and social icons, tag, time and username text views,
 * and a ScalableTitleTextView for the post text. inflate creates the card and hands it to bind,
 * which resolves the eight children by id in declaration order. bind either returns the filled
 * holder or throws, naming the first id it did not find. The public fields are final, set once in
 * the private constructor and never changed.
 */
package com.midelin.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.midelin.app.R;
import com.midelin.app.shared.view.ScalableTitleTextView;
import com.google.android.flexbox.FlexboxLayout;

public final class ItemNoImageTweetCardBinding implements ViewBinding {
  @NonNull
  public final FlexboxLayout attributionWrapper;

  @NonNull
  public final ImageView cardBackground;

  @NonNull
  public final ImageView shareAction;

  @NonNull
  public final ImageView socialIcon;

  @NonNull
  public final TextView tagButton;

  @NonNull
  public final TextView time;

  /**
   * Typed as ScalableTitleTextView, so a plain TextView under R.id.tweet fails the implicit cast
   * in bind with ClassCastException, not with the missing-view error.
   */
  @NonNull
  public final ScalableTitleTextView tweet;

  @NonNull
  public final TextView username;

  /**
   * Kept private and exposed only through getRoot. getRoot meets the ViewBinding contract with the
   * narrower CardView return type.
   */
  @NonNull
  private final CardView rootView;

  private ItemNoImageTweetCardBinding(@NonNull CardView rootView,
      @NonNull FlexboxLayout attributionWrapper, @NonNull ImageView cardBackground,
      @NonNull ImageView shareAction, @NonNull ImageView socialIcon, @NonNull TextView tagButton,
      @NonNull TextView time, @NonNull ScalableTitleTextView tweet, @NonNull TextView username) {
    this.rootView = rootView;
    this.attributionWrapper = attributionWrapper;
    this.cardBackground = cardBackground;
    this.shareAction = shareAction;
    this.socialIcon = socialIcon;
    this.tagButton = tagButton;
    this.time = time;
    this.tweet = tweet;
    this.username = username;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNoImageTweetCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNoImageTweetCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The call returns the inflated card itself because attach is false. With attach set to true
    // the inflater would return parent, and bind would then cast the wrong view to CardView.
    View root = inflater.inflate(R.layout.item_no_image_tweet_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNoImageTweetCardBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing id is reported.
    int id;
    // id is assigned before every break, which Java's definite-assignment rule requires for the
    // getResourceName call after the block.
    missingId: {
      id = R.id.attribution_wrapper;
      FlexboxLayout attributionWrapper = ViewBindings.findChildViewById(rootView, id);
      if (attributionWrapper == null) {
        break missingId;
      }

      id = R.id.card_background;
      ImageView cardBackground = ViewBindings.findChildViewById(rootView, id);
      if (cardBackground == null) {
        break missingId;
      }

      id = R.id.share_action;
      ImageView shareAction = ViewBindings.findChildViewById(rootView, id);
      if (shareAction == null) {
        break missingId;
      }

      id = R.id.social_icon;
      ImageView socialIcon = ViewBindings.findChildViewById(rootView, id);
      if (socialIcon == null) {
        break missingId;
      }

      id = R.id.tag_button;
      TextView tagButton = ViewBindings.findChildViewById(rootView, id);
      if (tagButton == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.tweet;
      ScalableTitleTextView tweet = ViewBindings.findChildViewById(rootView, id);
      if (tweet == null) {
        break missingId;
      }

      id = R.id.username;
      TextView username = ViewBindings.findChildViewById(rootView, id);
      if (username == null) {
        break missingId;
      }

      // Reached only after all eight lookups returned non-null. A root that is not a CardView
      // still throws ClassCastException here.
      return new ItemNoImageTweetCardBinding((CardView) rootView, attributionWrapper,
          cardBackground, shareAction, socialIcon, tagButton, time, tweet, username);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
