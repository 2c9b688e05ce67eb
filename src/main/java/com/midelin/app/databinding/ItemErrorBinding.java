/*
 * Gives typed access to the item_error layout. Both inflate overloads build the tree and pass its
 * root to bind. bind looks up three children in order (error_button, error_icon, error_message)
 * and casts the root to FrameLayout. It stops at the first absent child and throws, naming that
 * id. References are final and set only through the private constructor.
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

public final class ItemErrorBinding implements ViewBinding {
  /**
   * Root of the item tree. bind casts the view it receives to FrameLayout, so a different root
   * type throws ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as TextView, so the view with id error_button may be a TextView or any subclass of it.
   */
  @NonNull
  public final TextView errorButton;

  @NonNull
  public final ImageView errorIcon;

  @NonNull
  public final TextView errorMessage;

  /**
   * Private; bind is the only caller and passes it only non-null views.
   */
  private ItemErrorBinding(@NonNull FrameLayout rootView, @NonNull TextView errorButton,
      @NonNull ImageView errorIcon, @NonNull TextView errorMessage) {
    this.rootView = rootView;
    this.errorButton = errorButton;
    this.errorIcon = errorIcon;
    this.errorMessage = errorMessage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemErrorBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root's layout_ attributes are not
    // resolved against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the item root, not the parent, is returned and bound. Attaching is
    // done below when requested.
    View root = inflater.inflate(R.layout.item_error, parent, false);
    // With attachToParent true, parent must be non-null or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemErrorBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Example: if error_icon is absent, error_button is found, id becomes R.id.error_icon, the
    // break skips the error_message lookup, and the exception names error_icon.
    missingId: {
      id = R.id.error_button;
      TextView errorButton = ViewBindings.findChildViewById(rootView, id);
      if (errorButton == null) {
        break missingId;
      }

      id = R.id.error_icon;
      ImageView errorIcon = ViewBindings.findChildViewById(rootView, id);
      if (errorIcon == null) {
        break missingId;
      }

      id = R.id.error_message;
      TextView errorMessage = ViewBindings.findChildViewById(rootView, id);
      if (errorMessage == null) {
        break missingId;
      }

      return new ItemErrorBinding((FrameLayout) rootView, errorButton, errorIcon, errorMessage);
    }
    // getResourceName gives the package:type/entry name. It throws Resources.NotFoundException for
    // an id with no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
