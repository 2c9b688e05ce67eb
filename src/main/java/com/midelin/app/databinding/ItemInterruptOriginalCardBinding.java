/*
 * Binds the item_interrupt_original_card layout, rooted at a FeaturedCardView, to nine required
 * children. These are an OriginalCardLayout card, image, play and share ImageViews, and
 * attribution, description, tag, time and title TextViews. inflate creates the tree and gives its
 * root to bind. bind finds each child in a fixed order and only then builds the instance. If any
 * lookup comes back null, the search stops there and a NullPointerException names that id.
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
import com.midelin.app.feed.ui.OriginalCardLayout;

/**
 * View binding for <code>item_interrupt_original_card.xml</code>.
 *
 * <p>Original view class <code>com.midelin.app.feed.ui.FeaturedCardView</code>.
 *
 */
public final class ItemInterruptOriginalCardBinding implements ViewBinding {

  @NonNull public final TextView attribution;

  /**
   * This is the only child typed as OriginalCardLayout. A view with id card of a different type
   * would cause a ClassCastException in bind rather than a missing-view error.
   */
  @NonNull public final OriginalCardLayout card;

  @NonNull public final TextView description;

  @NonNull public final ImageView image;

  @NonNull public final ImageView playButton;

  @NonNull public final ImageView shareAction;

  @NonNull public final TextView tagButton;

  @NonNull public final TextView time;

  @NonNull public final TextView title;

  /**
   * The FeaturedCardView root is private and exposed through getRoot with its concrete type.
   */
  @NonNull private final FeaturedCardView rootView;

  private ItemInterruptOriginalCardBinding(
      @NonNull FeaturedCardView rootView, @NonNull TextView attribution,
      @NonNull OriginalCardLayout card, @NonNull TextView description, @NonNull ImageView image,
      @NonNull ImageView playButton, @NonNull ImageView shareAction, @NonNull TextView tagButton,
      @NonNull TextView time, @NonNull TextView title) {
    this.rootView = rootView;
    this.attribution = attribution;
    this.card = card;
    this.description = description;
    this.image = image;
    this.playButton = playButton;
    this.shareAction = shareAction;
    this.tagButton = tagButton;
    this.time = time;
    this.title = title;
  }

  @Override
  @NonNull
  public FeaturedCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInterruptOriginalCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInterruptOriginalCardBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false returns the card root for bind. Asking to attach adds it afterwards and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_interrupt_original_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInterruptOriginalCardBinding bind(@NonNull View rootView) {
    // The order is attribution, card, description, image, play_button, share_action, tag_button,
    // time, title. If card and title are both missing, the break after card leaves id at
    // R.id.card, and that is the only name reported.
    int id;
    missingId: {
      id = R.id.attribution;
      TextView attribution = ViewBindings.findChildViewById(rootView, id);
      if (attribution == null) {
        break missingId;
      }

      id = R.id.card;
      OriginalCardLayout card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      // R.id.image is also the id looked up by the image ad card binding. Resource ids are shared
      // across layouts, and each lookup searches only beneath its own root, so this finds the
      // image inside this card.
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

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast after all nine lookups succeed, so a wrong root type surfaces only when
      // every child is present.
      return new ItemInterruptOriginalCardBinding((FeaturedCardView) rootView, attribution, card,
          description, image, playButton, shareAction, tagButton, time, title);
    }
    // getResourceName maps the id left by the break to its resource name, so the message names the
    // view instead of printing a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
