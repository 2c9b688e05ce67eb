/*
 * Binds the item_language layout, a LinearLayout root, to its required name TextView and
 * selectionButton RadioButton. inflate creates the tree and passes the root to bind. bind finds
 * name first and then selection_button, and constructs the binding only when both are present.
 * Otherwise it throws a NullPointerException naming the first id not found.
 */
package com.midelin.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.midelin.app.R;

/**
 * View binding for <code>item_language.xml</code>.
 */
public final class ItemLanguageBinding implements ViewBinding {

  @NonNull public final TextView name;

  @NonNull public final RadioButton selectionButton;

  /**
   * The LinearLayout root is private and reached through getRoot, which returns it with that
   * concrete type.
   */
  @NonNull private final LinearLayout rootView;

  private ItemLanguageBinding(
      @NonNull LinearLayout rootView, @NonNull TextView name,
      @NonNull RadioButton selectionButton) {
    this.rootView = rootView;
    this.name = name;
    this.selectionButton = selectionButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLanguageBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false returns the row itself for bind, and the parent only lends layout parameters.
    // When attachToParent is true, addView attaches the row and parent must be non-null.
    View root = inflater.inflate(R.layout.item_language, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLanguageBinding bind(@NonNull View rootView) {
    // If name is present but selection_button is not, id is R.id.selection_button when the block
    // ends, and the message carries that resource name.
    int id;
    missingId: {
      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.selection_button;
      RadioButton selectionButton = ViewBindings.findChildViewById(rootView, id);
      if (selectionButton == null) {
        break missingId;
      }

      // The root is cast only after both lookups succeed. A root that is not a LinearLayout throws
      // ClassCastException here.
      return new ItemLanguageBinding((LinearLayout) rootView, name, selectionButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
