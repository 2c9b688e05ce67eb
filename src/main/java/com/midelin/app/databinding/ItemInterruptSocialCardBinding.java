/*
 * Binds the item_interrupt_social_card layout, rooted at a FeaturedCardView, to eight required
 * children. These are background, image, play, share and social icon ImageViews, and description,
 * time and username TextViews. Both inflate paths lead to bind. bind looks up the children in a
 * fixed order and constructs the binding only when all are present. The first missing one is named
 * in a NullPointerException.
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

/**
 * View binding for <code>item_interrupt_social_card.xml</code>.
 *
 * <p>Original view class <code>com.midelin.app.feed.ui.FeaturedCardView</code>.
 *
 */
public final class ItemInterruptSocialCardBinding implements ViewBinding {

  @NonNull public final ImageView background;

  @NonNull public final TextView description;

  @NonNull public final ImageView image;

  @NonNull public final ImageView playButton;

  @NonNull public final ImageView shareAction;

  @NonNull public final ImageView socialIcon;

  @NonNull public final TextView time;

  @NonNull public final TextView username;

  /**
   * The private root is typed FeaturedCardView, as in the other interrupt card bindings, and
   * getRoot returns it with that type.
   */
  @NonNull private final FeaturedCardView rootView;

  private ItemInterruptSocialCardBinding(
      @NonNull FeaturedCardView rootView, @NonNull ImageView background,
      @NonNull TextView description, @NonNull ImageView image, @NonNull ImageView playButton,
      @NonNull ImageView shareAction, @NonNull ImageView socialIcon, @NonNull TextView time,
      @NonNull TextView username) {
    this.rootView = rootView;
    this.background = background;
    this.description = description;
    this.image = image;
    this.playButton = playButton;
    this.shareAction = shareAction;
    this.socialIcon = socialIcon;
    this.time = time;
    this.username = username;
  }

  @Override
  @NonNull
  public FeaturedCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInterruptSocialCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInterruptSocialCardBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false returns the card root for bind while the parent's layout parameters still
    // apply. A true attachToParent adds it by hand, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_interrupt_social_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInterruptSocialCardBinding bind(@NonNull View rootView) {
    // Lookups go background, description, image, play_button, share_action, social_icon, time,
    // username. If image is the first one missing, id is R.id.image at the break and no later id
    // is checked.
    int id;
    missingId: {
      id = R.id.background;
      // Like every lookup here, this searches beneath rootView. A background id used in another
      // layout resolves within this card only.
      ImageView background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.play_button;
      ImageView playButton = ViewBindings.findChildViewById(rootView, id);
      if (playButton == null) {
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

      // The cast to FeaturedCardView runs only after all eight children are found.
      return new ItemInterruptSocialCardBinding((FeaturedCardView) rootView, background,
          description, image, playButton, shareAction, socialIcon, time, username);
    }
    // Only the single id left by the break is named, so a layout missing several views reports
    // just the earliest in the lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
