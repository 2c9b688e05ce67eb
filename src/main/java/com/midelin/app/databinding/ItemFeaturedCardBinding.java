/*
 * Gives typed access to the item_featured_card layout: a LinearLayout root holding a RecyclerView
 * and a TextView. The inflate overloads build the tree and pass its root to bind. bind finds
 * featured_cards and then featured_label. It returns the binding only when both exist, and
 * otherwise throws, naming the first missing id.
 */
package com.midelin.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.midelin.app.R;

public final class ItemFeaturedCardBinding implements ViewBinding {
  /**
   * Root of the item tree. bind casts the view it receives to LinearLayout, so another root type
   * throws ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as RecyclerView, so the view with id featured_cards must be a RecyclerView or a subclass
   * for bind to succeed.
   */
  @NonNull
  public final RecyclerView featuredCards;

  @NonNull
  public final TextView featuredLabel;

  private ItemFeaturedCardBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView featuredCards, @NonNull TextView featuredLabel) {
    this.rootView = rootView;
    this.featuredCards = featuredCards;
    this.featuredLabel = featuredLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFeaturedCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so root layout_ attributes are not resolved
    // against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFeaturedCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false so the LinearLayout root, not the parent, is returned and bound.
    // Attaching is done below when requested.
    View root = inflater.inflate(R.layout.item_featured_card, parent, false);
    // With attachToParent true, parent must be non-null or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFeaturedCardBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Example: if featured_cards is absent, the first break leaves id as R.id.featured_cards and
    // featured_label is never looked up.
    missingId: {
      id = R.id.featured_cards;
      RecyclerView featuredCards = ViewBindings.findChildViewById(rootView, id);
      if (featuredCards == null) {
        break missingId;
      }

      id = R.id.featured_label;
      TextView featuredLabel = ViewBindings.findChildViewById(rootView, id);
      if (featuredLabel == null) {
        break missingId;
      }

      return new ItemFeaturedCardBinding((LinearLayout) rootView, featuredCards, featuredLabel);
    }
    // getResourceName gives the package:type/entry name. It throws Resources.NotFoundException for
    // an id with no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
