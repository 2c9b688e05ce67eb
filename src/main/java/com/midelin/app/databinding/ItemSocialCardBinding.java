/*
 * Gives typed access to the item_social_card layout, whose root is a CardView holding ten required
 * child views. Either inflate overload creates the layout and hands its root to bind, which finds
 * each child by id in a fixed order and only then builds the binding. The first missing child
 * stops the lookups and is reported by its resource name. The one-argument inflate is the form
 * without a parent and is the same as passing null and false.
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
import com.google.android.flexbox.FlexboxLayout;

public final class ItemSocialCardBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final FlexboxLayout attributionWrapper;

  @NonNull
  public final ImageView cardBackground;

  @NonNull
  public final TextView description;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView playButton;

  @NonNull
  public final ImageView shareAction;

  @NonNull
  public final ImageView socialIcon;

  @NonNull
  public final TextView tagButton;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView username;

  private ItemSocialCardBinding(@NonNull CardView rootView,
      @NonNull FlexboxLayout attributionWrapper, @NonNull ImageView cardBackground,
      @NonNull TextView description, @NonNull ImageView image, @NonNull ImageView playButton,
      @NonNull ImageView shareAction, @NonNull ImageView socialIcon, @NonNull TextView tagButton,
      @NonNull TextView time, @NonNull TextView username) {
    this.rootView = rootView;
    this.attributionWrapper = attributionWrapper;
    this.cardBackground = cardBackground;
    this.description = description;
    this.image = image;
    this.playButton = playButton;
    this.shareAction = shareAction;
    this.socialIcon = socialIcon;
    this.tagButton = tagButton;
    this.time = time;
    this.username = username;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSocialCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSocialCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the inflater take the root's layout params
    // from parent; the root is attached afterwards only when asked, so attachToParent true
    // requires a non-null parent at addView.
    View root = inflater.inflate(R.layout.item_social_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSocialCardBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // All ten lookups sit inside the labeled block, so any null result skips the constructor and
    // goes to the single throw at the end.
    missingId: {
      id = R.id.attribution_wrapper;
      // Lookups search the root's descendants and are typed by the variable they are assigned to,
      // so a view with the right id but another class shows up as a ClassCastException rather than
      // the missing-view error.
      FlexboxLayout attributionWrapper = ViewBindings.findChildViewById(rootView, id);
      if (attributionWrapper == null) {
        break missingId;
      }

      id = R.id.card_background;
      ImageView cardBackground = ViewBindings.findChildViewById(rootView, id);
      if (cardBackground == null) {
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

      // The root is cast to CardView only after every child is found, so a layout that lacks a
      // child reports that child even if its root is of another type.
      return new ItemSocialCardBinding((CardView) rootView, attributionWrapper, cardBackground,
          description, image, playButton, shareAction, socialIcon, tagButton, time, username);
    }
    // Example: with play_button and username both absent, the checks stop at play_button, the
    // fifth id, and the message is "Missing required view with ID: " followed by that id's full
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
