/*
 * Binds the bookmarks screen: a LinearLayout root holding an app bar, a toolbar with a title text,
 * and a RecyclerView of bookmarks. inflate builds the layout, optionally adds it to a parent, and
 * hands the view to bind. bind resolves the children by ID in a fixed order. The root is exposed
 * both through getRoot and as bookmarksLayout.
 */
package com.midelin.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.midelin.app.R;
import com.google.android.material.appbar.AppBarLayout;

public final class FragmentBookmarksBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  /**
   * The same object as rootView.
   */
  @NonNull
  public final LinearLayout bookmarksLayout;

  @NonNull
  public final RecyclerView bookmarksList;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  private FragmentBookmarksBinding(@NonNull LinearLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull LinearLayout bookmarksLayout, @NonNull RecyclerView bookmarksList,
      @NonNull Toolbar toolbar, @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.bookmarksLayout = bookmarksLayout;
    this.bookmarksList = bookmarksList;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBookmarksBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBookmarksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and added to parent only on request; a true flag with a null
    // parent fails in addView.
    View root = inflater.inflate(R.layout.fragment_bookmarks, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBookmarksBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // app_bar is looked up before the root is cast, so a missing app bar is reported even when
      // the root is not a LinearLayout.
      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      // The remaining lookups run after this cast, so a wrong root type surfaces as
      // ClassCastException before bookmarks_list, toolbar or toolbar_title are checked.
      LinearLayout bookmarksLayout = (LinearLayout) rootView;

      id = R.id.bookmarks_list;
      RecyclerView bookmarksList = ViewBindings.findChildViewById(rootView, id);
      if (bookmarksList == null) {
        break missingId;
      }

      // findChildViewById searches each child's subtree, so toolbar and its title are found even
      // if they are nested inside other children.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      return new FragmentBookmarksBinding((LinearLayout) rootView, appBar, bookmarksLayout,
          bookmarksList, toolbar, toolbarTitle);
    }
    // Only reached through a break; the last requested ID is turned into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
