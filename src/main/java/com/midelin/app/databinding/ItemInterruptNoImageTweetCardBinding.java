/*
 * Binds the item_interrupt_no_image_tweet_card layout, rooted at a FeaturedCardView, to eight
 * required child views. These are a FlexboxLayout attribution wrapper, background, share and
 * social ImageViews, a ScalableTitleTextView description, and tag, time and username TextViews.
 * The inflate overloads create the tree and pass its root to bind. bind looks up each child in a
 * fixed order and calls the private constructor only when all eight are found. The first absent id
 * ends the search with a NullPointerException naming it.
 */
package com.midelin.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.midelin.app.R;
import com.midelin.app.feed.ui.FeaturedCardView;
import com.midelin.app.shared.view.ScalableTitleTextView;
import com.google.android.flexbox.FlexboxLayout;

/**
 * View binding for <code>item_interrupt_no_image_tweet_card.xml</code>.
 *
 * <p>Original view class <code>com.midelin.app.feed.ui.FeaturedCardView</code>.
 *
 */
public final class ItemInterruptNoImageTweetCardBinding implements ViewBinding {

  /**
   * Every public field is final and set only in the private constructor, which only bind calls
   * with children found under the same root. A binding therefore never mixes views from two
   * inflations.
   */
  @NonNull public final FlexboxLayout attributionWrapper;

  @NonNull public final ImageView background;

  @NonNull public final ScalableTitleTextView description;

  @NonNull public final ImageView shareAction;

  @NonNull public final ImageView socialIcon;

  @NonNull public final TextView tagButton;

  @NonNull public final TextView time;

  @NonNull public final TextView username;

  /**
   * The root is kept private and read through getRoot, which returns it typed as FeaturedCardView.
   */
  @NonNull private final FeaturedCardView rootView;

  private ItemInterruptNoImageTweetCardBinding(
      @NonNull FeaturedCardView rootView, @NonNull FlexboxLayout attributionWrapper,
      @NonNull ImageView background, @NonNull ScalableTitleTextView description,
      @NonNull ImageView shareAction, @NonNull ImageView socialIcon, @NonNull TextView tagButton,
      @NonNull TextView time, @NonNull TextView username) {
    this.rootView = rootView;
    this.attributionWrapper = attributionWrapper;
    this.background = background;
    this.description = description;
    this.shareAction = shareAction;
    this.socialIcon = socialIcon;
    this.tagButton = tagButton;
    this.time = time;
    this.username = username;
  }

  @Override
  @NonNull
  public FeaturedCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInterruptNoImageTweetCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInterruptNoImageTweetCardBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false makes inflate return the card root, which bind needs, not the parent. A true
    // attachToParent then adds it explicitly, so parent must not be null in that case.
    View root = inflater.inflate(R.layout.item_interrupt_no_image_tweet_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInterruptNoImageTweetCardBinding bind(@NonNull View rootView) {
    // Lookups run in the order attribution_wrapper, background, description, share_action,
    // social_icon, tag_button, time, username. id is overwritten before each one, so if time and
    // username are both missing, the break after time leaves id at R.id.time and the message names
    // time.
    int id;
    missingId: {
      id = R.id.attribution_wrapper;
      FlexboxLayout attributionWrapper = ViewBindings.findChildViewById(rootView, id);
      if (attributionWrapper == null) {
        break missingId;
      }

      id = R.id.background;
      ImageView background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.description;
      // findChildViewById returns the type the variable asks for. A view with this id that is not
      // a ScalableTitleTextView would fail with ClassCastException rather than being reported as
      // missing.
      ScalableTitleTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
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

      id = R.id.username;
      TextView username = ViewBindings.findChildViewById(rootView, id);
      if (username == null) {
        break missingId;
      }

      // The root cast happens only after all eight children are found, so a missing child is
      // reported before a wrong root type.
      return new ItemInterruptNoImageTweetCardBinding((FeaturedCardView) rootView, attributionWrapper,
          background, description, shareAction, socialIcon, tagButton, time, username);
    }
    // Only the id that caused the break reaches this point. Any later ids in the order were never
    // checked, so the message reports one missing view even when several are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
