/*
 * Gives typed access to the item_featured_interest layout, whose root must be a ConstraintLayout.
 * Both inflate overloads build the tree and pass its root to bind. bind looks up six children in a
 * fixed order. Each must exist and be assignable to its field's type. The first one absent stops
 * the lookups and is reported by resource name in a NullPointerException.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.midelin.app.R;

public final class ItemFeaturedInterestBinding implements ViewBinding {
  /**
   * Root of the item tree. bind casts the view it receives to ConstraintLayout, so another root
   * type throws ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so any kind of view with id click_view satisfies bind.
   */
  @NonNull
  public final View clickView;

  @NonNull
  public final TextView featuredHeader;

  @NonNull
  public final CardView featuredInterestCard;

  @NonNull
  public final ImageView featuredInterestImage;

  /**
   * Typed as TextSwitcher, so the view with id follow_button must be a TextSwitcher or a subclass.
   * Otherwise the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final TextSwitcher followButton;

  @NonNull
  public final FrameLayout followButtonContainer;

  /**
   * Private; only bind calls it, after all six lookups have returned non-null.
   */
  private ItemFeaturedInterestBinding(@NonNull ConstraintLayout rootView,
      @NonNull View clickView, @NonNull TextView featuredHeader,
      @NonNull CardView featuredInterestCard, @NonNull ImageView featuredInterestImage,
      @NonNull TextSwitcher followButton, @NonNull FrameLayout followButtonContainer) {
    this.rootView = rootView;
    this.clickView = clickView;
    this.featuredHeader = featuredHeader;
    this.featuredInterestCard = featuredInterestCard;
    this.featuredInterestImage = featuredInterestImage;
    this.followButton = followButton;
    this.followButtonContainer = followButtonContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFeaturedInterestBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so root layout_ attributes are not resolved
    // against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFeaturedInterestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false so the ConstraintLayout root is returned and bound. Attaching is done
    // below when requested.
    View root = inflater.inflate(R.layout.item_featured_interest, parent, false);
    // With attachToParent true, parent must be non-null or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFeaturedInterestBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // The labelled block exits early on the first null. Example: if featured_interest_image is
    // missing, click_view, featured_header and featured_interest_card are found. id is left as
    // R.id.featured_interest_image, and the two follow_button lookups never run.
    missingId: {
      id = R.id.click_view;
      View clickView = ViewBindings.findChildViewById(rootView, id);
      if (clickView == null) {
        break missingId;
      }

      id = R.id.featured_header;
      TextView featuredHeader = ViewBindings.findChildViewById(rootView, id);
      if (featuredHeader == null) {
        break missingId;
      }

      id = R.id.featured_interest_card;
      CardView featuredInterestCard = ViewBindings.findChildViewById(rootView, id);
      if (featuredInterestCard == null) {
        break missingId;
      }

      id = R.id.featured_interest_image;
      ImageView featuredInterestImage = ViewBindings.findChildViewById(rootView, id);
      if (featuredInterestImage == null) {
        break missingId;
      }

      id = R.id.follow_button;
      TextSwitcher followButton = ViewBindings.findChildViewById(rootView, id);
      if (followButton == null) {
        break missingId;
      }

      id = R.id.follow_button_container;
      FrameLayout followButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (followButtonContainer == null) {
        break missingId;
      }

      return new ItemFeaturedInterestBinding((ConstraintLayout) rootView, clickView, featuredHeader,
          featuredInterestCard, featuredInterestImage, followButton, followButtonContainer);
    }
    // getResourceName gives the package:type/entry name. It throws Resources.NotFoundException if
    // the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
