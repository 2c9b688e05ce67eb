/*
 * Gives typed access to the item_trending_interests layout, a FrameLayout root holding a
 * RecyclerView and a label TextView. Both inflate forms create the root and pass it to bind. bind
 * requires both children and otherwise throws naming the first missing id in lookup order, with
 * the list checked before the label.
 */
package com.midelin.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.midelin.app.R;

public final class ItemTrendingInterestsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The list is exposed as a plain RecyclerView; no adapter or layout manager is set here, so the
   * caller must supply them.
   */
  @NonNull
  public final RecyclerView trendingInterestList;

  @NonNull
  public final TextView trendingInterestsLabel;

  private ItemTrendingInterestsBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView trendingInterestList, @NonNull TextView trendingInterestsLabel) {
    this.rootView = rootView;
    this.trendingInterestList = trendingInterestList;
    this.trendingInterestsLabel = trendingInterestsLabel;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTrendingInterestsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTrendingInterestsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching supplies layout params from it; because addView
    // is called by hand, attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.item_trending_interests, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTrendingInterestsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.trending_interest_list;
      RecyclerView trendingInterestList = ViewBindings.findChildViewById(rootView, id);
      if (trendingInterestList == null) {
        break missingId;
      }

      id = R.id.trending_interests_label;
      TextView trendingInterestsLabel = ViewBindings.findChildViewById(rootView, id);
      if (trendingInterestsLabel == null) {
        break missingId;
      }

      // The FrameLayout cast runs only after both children are found, so a missing child is
      // reported before any mismatch in the root's type.
      return new ItemTrendingInterestsBinding((FrameLayout) rootView, trendingInterestList,
          trendingInterestsLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
