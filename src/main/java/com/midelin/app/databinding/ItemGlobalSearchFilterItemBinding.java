/*
 * Wraps the item_global_search_filter_item layout, a LinearLayout root holding an ImageView and a
 * TextView. Either inflate overload leads to bind, which looks up both children by id. It returns
 * them with the root, or throws a NullPointerException naming the first one it could not find.
 */
package com.midelin.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.midelin.app.R;

public final class ItemGlobalSearchFilterItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView check;

  @NonNull
  public final TextView pillText;

  private ItemGlobalSearchFilterItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView check, @NonNull TextView pillText) {
    this.rootView = rootView;
    this.check = check;
    this.pillText = pillText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGlobalSearchFilterItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root stays detached and gets no layout params
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGlobalSearchFilterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params, and addView attaches the root when asked. So
    // attachToParent true with a null parent throws.
    View root = inflater.inflate(R.layout.item_global_search_filter_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGlobalSearchFilterItemBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its id.
    int id;
    missingId: {
      id = R.id.check;
      // check is looked up first, so a layout lacking both children reports check's id.
      ImageView check = ViewBindings.findChildViewById(rootView, id);
      if (check == null) {
        break missingId;
      }

      id = R.id.pill_text;
      TextView pillText = ViewBindings.findChildViewById(rootView, id);
      if (pillText == null) {
        break missingId;
      }

      // A root of any class other than LinearLayout throws ClassCastException here, after both
      // lookups have succeeded.
      return new ItemGlobalSearchFilterItemBinding((LinearLayout) rootView, check, pillText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
