/*
 * Binds the menu_sign_item layout, a FrameLayout root holding one TextView button that callers
 * reach through menuSignButton. inflate builds the view tree and passes it to bind, which finds
 * the button by id and throws with that id's resource name if it is absent, so an instance never
 * exists without the button.
 */
package com.midelin.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.midelin.app.R;

public final class MenuSignItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView menuSignButton;

  private MenuSignItemBinding(@NonNull FrameLayout rootView, @NonNull TextView menuSignButton) {
    this.rootView = rootView;
    this.menuSignButton = menuSignButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuSignItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuSignItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only contributes layout params here. Attachment is decided by
    // attachToParent alone, and it requires a non-null parent because addView is called on it.
    View root = inflater.inflate(R.layout.menu_sign_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuSignItemBinding bind(@NonNull View rootView) {
    // Each missing view breaks out of the labeled block to the shared error below.
    int id;
    missingId: {
      id = R.id.menu_sign_button;
      TextView menuSignButton = ViewBindings.findChildViewById(rootView, id);
      if (menuSignButton == null) {
        break missingId;
      }

      // rootView must be a FrameLayout, and any other root type makes this cast throw
      // ClassCastException after the button was already found.
      return new MenuSignItemBinding((FrameLayout) rootView, menuSignButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
