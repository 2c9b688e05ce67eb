/*
 * Binds a CoordinatorLayout screen with a content FrameLayout, several TextViews, a done button
 * inside a wrapper, an AppBarLayout, a SearchBar and a Toolbar. bind resolves the nine children by
 * ID in alphabetical field order. The first null result jumps past the return and throws a
 * NullPointerException naming that ID, so a binding exists only when every view is present. The
 * root itself is not stored in any public field.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.midelin.app.R;
import com.midelin.app.shared.view.search.SearchBar;
import com.google.android.material.appbar.AppBarLayout;

public final class InterestSelectionBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FrameLayout content;

  /**
   * Held separately from doneButtonWrapper and found under its own ID, so both views must exist in
   * the layout.
   */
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

  /**
   * Five parameters are TextViews, so passing them in a different order still compiles. The call
   * in bind must keep the order of this list.
   */
  private InterestSelectionBinding(@NonNull CoordinatorLayout rootView,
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

  /**
   * Lookups search descendants of the given root, and the root's class is checked only at
   * construction, after all nine children are found.
   */
  @NonNull
  public static InterestSelectionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each ID is stored before its lookup, so after a break id names the view that was not
      // found.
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

      // The ID follow is short and generic, but it resolves only among this root's descendants.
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

      // This is the last lookup. Reaching the return below means all nine children matched both ID
      // and class.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Throws ClassCastException here if the root is not a CoordinatorLayout.
      return new InterestSelectionBinding((CoordinatorLayout) rootView, content, doneButton,
          doneButtonWrapper, findFandoms, findYourText, follow, interestSelectionAppBar, searchBar,
          toolbar);
    }
    // For example, if every view up to find_your_text is found but follow is missing, id holds
    // R.id.follow, and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
