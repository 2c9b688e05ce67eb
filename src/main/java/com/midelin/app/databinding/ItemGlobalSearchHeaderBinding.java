/*
 * Wraps the item_global_search_header layout, a ConstraintLayout root with an underline View, a
 * see-all TextView, a FrameLayout and a title TextView. Both inflate overloads defer to bind. bind
 * checks the four children by id in order and either returns them with the root or throws a
 * NullPointerException naming the first one missing. ItemGlobalSearchSectionBinding also calls
 * bind on a view inside its own layout, so this class serves both a standalone header and one
 * nested in a section.
 */
package com.midelin.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.midelin.app.R;

public final class ItemGlobalSearchHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so a view of any class with this id is accepted.
   */
  @NonNull
  public final View sectionHeaderUnderline;

  @NonNull
  public final TextView sectionSeeAll;

  @NonNull
  public final FrameLayout sectionSeeAllWrapper;

  @NonNull
  public final TextView sectionTitle;

  private ItemGlobalSearchHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull View sectionHeaderUnderline, @NonNull TextView sectionSeeAll,
      @NonNull FrameLayout sectionSeeAllWrapper, @NonNull TextView sectionTitle) {
    this.rootView = rootView;
    this.sectionHeaderUnderline = sectionHeaderUnderline;
    this.sectionSeeAll = sectionSeeAll;
    this.sectionSeeAllWrapper = sectionSeeAllWrapper;
    this.sectionTitle = sectionTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGlobalSearchHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGlobalSearchHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent contributes only layout params. Attaching is left to addView, which throws when
    // attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.item_global_search_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGlobalSearchHeaderBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its id.
    int id;
    missingId: {
      id = R.id.section_header_underline;
      // findChildViewById skips the root, so these ids must sit below it. That holds too when the
      // root is the header view found inside a section.
      View sectionHeaderUnderline = ViewBindings.findChildViewById(rootView, id);
      if (sectionHeaderUnderline == null) {
        break missingId;
      }

      id = R.id.section_see_all;
      TextView sectionSeeAll = ViewBindings.findChildViewById(rootView, id);
      if (sectionSeeAll == null) {
        break missingId;
      }

      id = R.id.section_see_all_wrapper;
      FrameLayout sectionSeeAllWrapper = ViewBindings.findChildViewById(rootView, id);
      if (sectionSeeAllWrapper == null) {
        break missingId;
      }

      id = R.id.section_title;
      TextView sectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (sectionTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ItemGlobalSearchHeaderBinding((ConstraintLayout) rootView,
          sectionHeaderUnderline, sectionSeeAll, sectionSeeAllWrapper, sectionTitle);
    }
    // The message carries the full resource name, e.g.
    // "com.midelin.app:id/section_see_all_wrapper".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
