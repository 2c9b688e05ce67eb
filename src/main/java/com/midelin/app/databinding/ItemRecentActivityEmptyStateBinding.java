/*
 * Binds the recent-activity empty-state item: a LinearLayout root holding two TextViews, a message
 * and a view-all-posts entry. inflate creates the layout and hands its root to bind, which looks
 * up each child by ID in a fixed order and fails with the resource name of the first one not
 * found. Callers read the two public fields after construction and reach the root through getRoot.
 */
package com.midelin.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.midelin.app.R;

public final class ItemRecentActivityEmptyStateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView recentActivityEmptyStateMessage;

  @NonNull
  public final TextView recentActivityViewAllPosts;

  private ItemRecentActivityEmptyStateBinding(@NonNull LinearLayout rootView,
      @NonNull TextView recentActivityEmptyStateMessage,
      @NonNull TextView recentActivityViewAllPosts) {
    this.rootView = rootView;
    this.recentActivityEmptyStateMessage = recentActivityEmptyStateMessage;
    this.recentActivityViewAllPosts = recentActivityViewAllPosts;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecentActivityEmptyStateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecentActivityEmptyStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_recent_activity_empty_state, parent, false);
    // Adding here instead of through inflate's attach flag keeps root as the inflated view; parent
    // must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecentActivityEmptyStateBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its ID for the error message.
    int id;
    // id always holds the ID of the last lookup, so after a break it names the missing view; for
    // example, if the message exists but the view-all-posts TextView does not, the error ends in
    // id/recent_activity_view_all_posts.
    missingId: {
      id = R.id.recent_activity_empty_state_message;
      TextView recentActivityEmptyStateMessage = ViewBindings.findChildViewById(rootView, id);
      if (recentActivityEmptyStateMessage == null) {
        break missingId;
      }

      id = R.id.recent_activity_view_all_posts;
      TextView recentActivityViewAllPosts = ViewBindings.findChildViewById(rootView, id);
      if (recentActivityViewAllPosts == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not a LinearLayout.
      return new ItemRecentActivityEmptyStateBinding((LinearLayout) rootView,
          recentActivityEmptyStateMessage, recentActivityViewAllPosts);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
