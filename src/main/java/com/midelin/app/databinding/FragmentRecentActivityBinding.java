/*
 * Wraps the fragment_recent_activity layout: a SwipeRefreshLayout root holding a RecyclerView
 * found by id. inflate builds the tree and passes its root to bind, which checks for the list and
 * fails naming it if absent. Otherwise bind keeps the root under two names, rootView and
 * swipeRefreshLayout, which refer to the same object.
 */
package com.midelin.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.midelin.app.R;

public final class FragmentRecentActivityBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final RecyclerView recentActivityList;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  private FragmentRecentActivityBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull RecyclerView recentActivityList,
      @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.recentActivityList = recentActivityList;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRecentActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRecentActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument makes inflate return the layout root for bind; when attachToParent is
    // true, parent must be non-null since addView is called on it.
    View root = inflater.inflate(R.layout.fragment_recent_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRecentActivityBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.recent_activity_list;
      // Only the list is looked up; if it is absent the error message names recent_activity_list.
      RecyclerView recentActivityList = ViewBindings.findChildViewById(rootView, id);
      if (recentActivityList == null) {
        break missingId;
      }

      // The refresh layout is the root itself, so it is cast rather than searched for; a different
      // root type throws ClassCastException.
      SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) rootView;

      return new FragmentRecentActivityBinding((SwipeRefreshLayout) rootView, recentActivityList,
          swipeRefreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
