/*
 * Binds a floating action menu made of a dim overlay, a fan container and a menu button. inflate
 * puts the layout's content into a required parent and then binds against that parent, so getRoot
 * returns the caller's container, not a new view. bind looks up the three children by ID and names
 * the first missing one in a NullPointerException.
 */
package com.midelin.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.midelin.app.R;

import java.util.Objects;

public final class FloatingActionMenuBinding implements ViewBinding {
  /**
   * Typed as a plain View with no cast, so bind accepts whatever container the children live in.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final FrameLayout dim;

  @NonNull
  public final FrameLayout fan;

  @NonNull
  public final AppCompatImageButton floatingActionMenu;

  private FloatingActionMenuBinding(@NonNull View rootView, @NonNull FrameLayout dim,
      @NonNull FrameLayout fan, @NonNull AppCompatImageButton floatingActionMenu) {
    this.rootView = rootView;
    this.dim = dim;
    this.fan = fan;
    this.floatingActionMenu = floatingActionMenu;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FloatingActionMenuBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails early with a named exception. The two-argument inflate below always
    // attaches to this parent.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.floating_action_menu, parent);
    return bind(parent);
  }

  @NonNull
  public static FloatingActionMenuBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id tracks the current lookup. If dim and fan exist but floating_action_menu does not, the
      // message names floating_action_menu.
      id = R.id.dim;
      FrameLayout dim = ViewBindings.findChildViewById(rootView, id);
      if (dim == null) {
        break missingId;
      }

      id = R.id.fan;
      FrameLayout fan = ViewBindings.findChildViewById(rootView, id);
      if (fan == null) {
        break missingId;
      }

      id = R.id.floating_action_menu;
      AppCompatImageButton floatingActionMenu = ViewBindings.findChildViewById(rootView, id);
      if (floatingActionMenu == null) {
        break missingId;
      }

      return new FloatingActionMenuBinding(rootView, dim, fan, floatingActionMenu);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
