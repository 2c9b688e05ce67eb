/*
 * Gives typed access to the item_empty_state layout and its one required child, discover_button.
 * The inflate overloads build the tree and pass its root to bind. bind checks for the child, casts
 * the root to FrameLayout, and returns the binding. If the child is absent, it throws a
 * NullPointerException naming the id.
 */
package com.midelin.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.midelin.app.R;

public final class ItemEmptyStateBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as FrameLayout, so the view with id discover_button must be a FrameLayout or a subclass
   * for bind to succeed.
   */
  @NonNull
  public final FrameLayout discoverButton;

  private ItemEmptyStateBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout discoverButton) {
    this.rootView = rootView;
    this.discoverButton = discoverButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEmptyStateBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so layout_ attributes on the root are not
    // resolved against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEmptyStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false so the returned view is the item root. Attaching, when requested, is
    // done by hand below.
    View root = inflater.inflate(R.layout.item_empty_state, parent, false);
    // With attachToParent true, parent must be non-null or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEmptyStateBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // A single failed lookup breaks to the throw, with id still holding R.id.discover_button.
    missingId: {
      id = R.id.discover_button;
      FrameLayout discoverButton = ViewBindings.findChildViewById(rootView, id);
      if (discoverButton == null) {
        break missingId;
      }

      return new ItemEmptyStateBinding((FrameLayout) rootView, discoverButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
