/*
 * Wraps the global_search_filter_menu_action layout: a FrameLayout root holding a count TextView
 * and an icon ImageView. inflate builds the tree and passes its root to bind. bind looks both
 * children up by id in that order and throws naming the first absent one. Otherwise it returns an
 * instance whose fields are non-null, with getRoot giving the FrameLayout.
 */
package com.midelin.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.midelin.app.R;

public final class GlobalSearchFilterMenuActionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView globalSearchFiltersCount;

  @NonNull
  public final ImageView globalSearchFiltersIcon;

  private GlobalSearchFilterMenuActionBinding(@NonNull FrameLayout rootView,
      @NonNull TextView globalSearchFiltersCount, @NonNull ImageView globalSearchFiltersIcon) {
    this.rootView = rootView;
    this.globalSearchFiltersCount = globalSearchFiltersCount;
    this.globalSearchFiltersIcon = globalSearchFiltersIcon;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GlobalSearchFilterMenuActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GlobalSearchFilterMenuActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the FrameLayout root, not the parent; when attachToParent
    // is true, parent must be non-null since addView is called on it.
    View root = inflater.inflate(R.layout.global_search_filter_menu_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GlobalSearchFilterMenuActionBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.global_search_filters_count;
      // The count is checked first, so if both views are absent the error names
      // global_search_filters_count.
      TextView globalSearchFiltersCount = ViewBindings.findChildViewById(rootView, id);
      if (globalSearchFiltersCount == null) {
        break missingId;
      }

      id = R.id.global_search_filters_icon;
      ImageView globalSearchFiltersIcon = ViewBindings.findChildViewById(rootView, id);
      if (globalSearchFiltersIcon == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FrameLayout; otherwise ClassCastException is
      // thrown.
      return new GlobalSearchFilterMenuActionBinding((FrameLayout) rootView,
          globalSearchFiltersCount, globalSearchFiltersIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
