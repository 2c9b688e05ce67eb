/*
 * Wraps the generic dialog layout: a ConstraintLayout root with a single close ImageView. The
 * inflate overloads inflate the layout and pass the root to bind, which looks up the close view
 * and either returns the holder or throws with that ID's resource name.
 */
package com.cydanix.commons.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydanix.commons.R;

public final class DialogGenericBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView genericItemClose;

  private DialogGenericBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView genericItemClose) {
    this.rootView = rootView;
    this.genericItemClose = genericItemClose;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGenericBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGenericBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the root is returned; attaching is left to addView, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_generic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGenericBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view ID so a missing one can be reported.
    int id;
    // There is only one lookup, so an exception raised from this block can only name
    // R.id.genericItemClose.
    missingId: {
      id = R.id.genericItemClose;
      ImageView genericItemClose = ViewBindings.findChildViewById(rootView, id);
      if (genericItemClose == null) {
        break missingId;
      }

      // The root is cast only after the lookup succeeds; a root that is not a ConstraintLayout
      // throws ClassCastException.
      return new DialogGenericBinding((ConstraintLayout) rootView, genericItemClose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException carrying the close view's resource name is thrown instead of
    // returning a holder with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
