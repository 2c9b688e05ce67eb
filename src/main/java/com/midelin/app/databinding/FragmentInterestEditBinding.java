/*
 * Gives typed access to fragment_interest_edit's content frame, toolbar and search bar under a
 * CoordinatorLayout root. Both inflate overloads end in bind. bind looks the views up by id in
 * that order and stops at the first one missing, naming it in a NullPointerException.
 */
package com.midelin.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.midelin.app.R;
import com.midelin.app.shared.view.search.SearchBar;

/**
 * Holds direct references to the views of fragment_interest_edit.
 */
public final class FragmentInterestEditBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FrameLayout content;

  @NonNull
  public final Toolbar interestToolbar;

  @NonNull
  public final SearchBar searchBar;

  private FragmentInterestEditBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FrameLayout content, @NonNull Toolbar interestToolbar,
      @NonNull SearchBar searchBar) {
    this.rootView = rootView;
    this.content = content;
    this.interestToolbar = interestToolbar;
    this.searchBar = searchBar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInterestEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInterestEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached and then attached through addView if asked, so bind
    // gets the same kind of view either way. If attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_interest_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInterestEditBinding bind(@NonNull View rootView) {
    // id always holds the view currently being looked up, so the message after the block names the
    // one that failed.
    int id;
    missingId: {
      id = R.id.content;
      FrameLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.interest_toolbar;
      Toolbar interestToolbar = ViewBindings.findChildViewById(rootView, id);
      if (interestToolbar == null) {
        break missingId;
      }

      id = R.id.search_bar;
      SearchBar searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }

      // Unlike in the other bindings here, the root has no public field of its own and is reached
      // only through getRoot. The cast needs a CoordinatorLayout root or throws
      // ClassCastException.
      return new FragmentInterestEditBinding((CoordinatorLayout) rootView, content,
          interestToolbar, searchBar);
    }
    // Reached only through a break, with id naming the first view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
