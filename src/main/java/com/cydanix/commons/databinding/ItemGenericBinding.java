/*
 * Binds a generic list item: a ConstraintLayout root with a Button, two TextViews for label and
 * content, and an ImageView icon. inflate creates the layout and hands it to bind. bind checks the
 * four children in a fixed order and either builds the wrapper or throws for the first child not
 * found. The root itself is also exposed as genericItem.
 */
package com.cydanix.commons.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydanix.commons.R;

public final class ItemGenericBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the same object as the root returned by getRoot; no separate child is searched for it.
   */
  @NonNull
  public final ConstraintLayout genericItem;

  @NonNull
  public final Button genericItemButton;

  @NonNull
  public final TextView genericItemContent;

  @NonNull
  public final ImageView genericItemIcon;

  @NonNull
  public final TextView genericItemLabel;

  private ItemGenericBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout genericItem, @NonNull Button genericItemButton,
      @NonNull TextView genericItemContent, @NonNull ImageView genericItemIcon,
      @NonNull TextView genericItemLabel) {
    this.rootView = rootView;
    this.genericItem = genericItem;
    this.genericItemButton = genericItemButton;
    this.genericItemContent = genericItemContent;
    this.genericItemIcon = genericItemIcon;
    this.genericItemLabel = genericItemLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGenericBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGenericBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated against the parent so its layout params resolve, then attached only
    // on request. A null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.item_generic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGenericBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    ConstraintLayout genericItem = (ConstraintLayout) rootView;

    int id;
    // Lookup order is button, content, icon, label, and id is updated before each search. If, say,
    // content and label are both absent, the message names genericItemContent, because the block
    // is left at that first miss.
    missingId: {
      id = R.id.genericItemButton;
      Button genericItemButton = ViewBindings.findChildViewById(rootView, id);
      if (genericItemButton == null) {
        break missingId;
      }

      id = R.id.genericItemContent;
      TextView genericItemContent = ViewBindings.findChildViewById(rootView, id);
      if (genericItemContent == null) {
        break missingId;
      }

      id = R.id.genericItemIcon;
      ImageView genericItemIcon = ViewBindings.findChildViewById(rootView, id);
      if (genericItemIcon == null) {
        break missingId;
      }

      id = R.id.genericItemLabel;
      TextView genericItemLabel = ViewBindings.findChildViewById(rootView, id);
      if (genericItemLabel == null) {
        break missingId;
      }

      return new ItemGenericBinding((ConstraintLayout) rootView, genericItem, genericItemButton,
          genericItemContent, genericItemIcon, genericItemLabel);
    }
    // Turns the failing ID into its resource name for a readable exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
