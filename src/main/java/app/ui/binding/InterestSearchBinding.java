/*
 * Binds a CoordinatorLayout root that holds a content FrameLayout, an AppBarLayout, a Toolbar and
 * a SearchBar. bind resolves them in that order, throws a NullPointerException naming the first
 * missing ID, and otherwise builds the binding with the root cast to CoordinatorLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.midelin.app.R;
import com.midelin.app.shared.view.search.SearchBar;
import com.google.android.material.appbar.AppBarLayout;

public final class InterestSearchBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Found under R.id.content, an ID that other bindings also use. Lookups are limited to this
   * root's descendants, so each layout resolves its own view.
   */
  @NonNull
  public final FrameLayout content;

  @NonNull
  public final AppBarLayout interestSelectionAppBar;

  @NonNull
  public final Toolbar interestToolbar;

  @NonNull
  public final SearchBar searchBar;

  private InterestSearchBinding(@NonNull CoordinatorLayout rootView, @NonNull FrameLayout content,
      @NonNull AppBarLayout interestSelectionAppBar, @NonNull Toolbar interestToolbar,
      @NonNull SearchBar searchBar) {
    this.rootView = rootView;
    this.content = content;
    this.interestSelectionAppBar = interestSelectionAppBar;
    this.interestToolbar = interestToolbar;
    this.searchBar = searchBar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Each step stores the ID in id before looking it up, so a failed lookup leaves the failing ID
   * in place for the message after the block.
   */
  @NonNull
  public static InterestSearchBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.content;
      FrameLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      // A view of the wrong class under this ID throws ClassCastException at the assignment, not
      // the missing-view exception.
      id = R.id.interest_selection_app_bar;
      AppBarLayout interestSelectionAppBar = ViewBindings.findChildViewById(rootView, id);
      if (interestSelectionAppBar == null) {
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

      // Reached only when all four lookups succeeded. A root that is not a CoordinatorLayout
      // throws ClassCastException here.
      return new InterestSearchBinding((CoordinatorLayout) rootView, content,
          interestSelectionAppBar, interestToolbar, searchBar);
    }
    // For example, if content and the app bar are found but interest_toolbar is missing, id holds
    // R.id.interest_toolbar, and the message carries that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
