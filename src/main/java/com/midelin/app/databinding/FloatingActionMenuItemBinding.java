/*
 * Binds one entry of the floating action menu: a LinearLayout root with an icon and a text label.
 * Each inflate creates a new item view, optionally added to a parent. bind resolves both children
 * by ID and throws a NullPointerException naming whichever one is missing.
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

public final class FloatingActionMenuItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView fabItemIcon;

  @NonNull
  public final TextView fabItemText;

  private FloatingActionMenuItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView fabItemIcon, @NonNull TextView fabItemText) {
    this.rootView = rootView;
    this.fabItemIcon = fabItemIcon;
    this.fabItemText = fabItemText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FloatingActionMenuItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FloatingActionMenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets false, so parent only supplies layout parameters. The item is added by
    // hand afterwards when requested, which requires a non-null parent.
    View root = inflater.inflate(R.layout.floating_action_menu_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FloatingActionMenuItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The icon is checked before the text, so if both are absent the message names
      // fab_item_icon.
      id = R.id.fab_item_icon;
      ImageView fabItemIcon = ViewBindings.findChildViewById(rootView, id);
      if (fabItemIcon == null) {
        break missingId;
      }

      id = R.id.fab_item_text;
      TextView fabItemText = ViewBindings.findChildViewById(rootView, id);
      if (fabItemText == null) {
        break missingId;
      }

      // The root is cast only here, after both lookups succeed. A root that is not a LinearLayout
      // therefore raises ClassCastException rather than the missing-view error.
      return new FloatingActionMenuItemBinding((LinearLayout) rootView, fabItemIcon, fabItemText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
