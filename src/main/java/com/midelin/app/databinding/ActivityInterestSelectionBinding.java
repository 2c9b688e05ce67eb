/*
 * Binds the interest selection screen to typed references. inflate builds
 * R.layout.activity_interest_selection and passes its root to bind. bind looks up nine required
 * descendants by resource ID and throws if any is absent. Callers may also call bind on a tree
 * they inflated themselves, as long as its root is a CoordinatorLayout. The fields are set once in
 * the constructor and never re-queried.
 */
package com.midelin.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.midelin.app.R;
import com.midelin.app.shared.view.search.SearchBar;
import com.google.android.material.appbar.AppBarLayout;

public final class ActivityInterestSelectionBinding implements ViewBinding {
  /**
   * Outermost view of the layout, exposed through getRoot instead of as a public field. bind
   * obtains it by casting the view it was given.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FrameLayout content;

  @NonNull
  public final TextView doneButton;

  @NonNull
  public final FrameLayout doneButtonWrapper;

  @NonNull
  public final TextView findFandoms;

  @NonNull
  public final TextView findYourText;

  @NonNull
  public final TextView follow;

  @NonNull
  public final AppBarLayout interestSelectionAppBar;

  @NonNull
  public final SearchBar searchBar;

  @NonNull
  public final Toolbar toolbar;

  private ActivityInterestSelectionBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FrameLayout content, @NonNull TextView doneButton,
      @NonNull FrameLayout doneButtonWrapper, @NonNull TextView findFandoms,
      @NonNull TextView findYourText, @NonNull TextView follow,
      @NonNull AppBarLayout interestSelectionAppBar, @NonNull SearchBar searchBar,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.content = content;
    this.doneButton = doneButton;
    this.doneButtonWrapper = doneButtonWrapper;
    this.findFandoms = findFandoms;
    this.findYourText = findYourText;
    this.follow = follow;
    this.interestSelectionAppBar = interestSelectionAppBar;
    this.searchBar = searchBar;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInterestSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInterestSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater's own attach flag is always false, so inflate returns the new root itself
    // rather than the parent. A parent, when given, still supplies layout params for the root.
    View root = inflater.inflate(R.layout.activity_interest_selection, parent, false);
    // When attachToParent is true the parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInterestSelectionBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before searching. Breaking out of this labeled block therefore
    // leaves id naming the first required view that was not found, with lookups running in
    // declaration order.
    missingId: {
      id = R.id.content;
      FrameLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.done_button;
      TextView doneButton = ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
        break missingId;
      }

      id = R.id.done_button_wrapper;
      FrameLayout doneButtonWrapper = ViewBindings.findChildViewById(rootView, id);
      if (doneButtonWrapper == null) {
        break missingId;
      }

      id = R.id.find_fandoms;
      TextView findFandoms = ViewBindings.findChildViewById(rootView, id);
      if (findFandoms == null) {
        break missingId;
      }

      id = R.id.find_your_text;
      TextView findYourText = ViewBindings.findChildViewById(rootView, id);
      if (findYourText == null) {
        break missingId;
      }

      id = R.id.follow;
      TextView follow = ViewBindings.findChildViewById(rootView, id);
      if (follow == null) {
        break missingId;
      }

      id = R.id.interest_selection_app_bar;
      AppBarLayout interestSelectionAppBar = ViewBindings.findChildViewById(rootView, id);
      if (interestSelectionAppBar == null) {
        break missingId;
      }

      id = R.id.search_bar;
      SearchBar searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed. The cast throws ClassCastException if the root
      // is not a CoordinatorLayout.
      return new ActivityInterestSelectionBinding((CoordinatorLayout) rootView, content, doneButton,
          doneButtonWrapper, findFandoms, findYourText, follow, interestSelectionAppBar, searchBar,
          toolbar);
    }
    // For example, a tree that has content but lacks done_button breaks out at the second check
    // with id equal to R.id.done_button. getResourceName then turns that into a
    // package:id/done_button style name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
