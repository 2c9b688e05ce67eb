/*
 * Gives typed access to the single required child of the item_discussion_selection layout. The
 * inflate overloads build the tree and pass its root to bind. bind finds discussion_name, casts
 * the root to FrameLayout, and returns the binding, or throws naming the id if the child is
 * absent.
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

public final class ItemDiscussionSelectionBinding implements ViewBinding {
  /**
   * Root of the item tree. bind casts the view it receives to FrameLayout, so another root type
   * throws ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView discussionName;

  private ItemDiscussionSelectionBinding(@NonNull FrameLayout rootView,
      @NonNull TextView discussionName) {
    this.rootView = rootView;
    this.discussionName = discussionName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDiscussionSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root's layout_ attributes have no
    // container to resolve against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDiscussionSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so that the item root is returned and bound. Attaching, if requested,
    // happens below.
    View root = inflater.inflate(R.layout.item_discussion_selection, parent, false);
    // With attachToParent true, parent must be non-null or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDiscussionSelectionBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // With one lookup, the labelled block has a single exit: either the child is found and
    // returned, or control falls to the throw with id still set to R.id.discussion_name.
    missingId: {
      id = R.id.discussion_name;
      TextView discussionName = ViewBindings.findChildViewById(rootView, id);
      if (discussionName == null) {
        break missingId;
      }

      return new ItemDiscussionSelectionBinding((FrameLayout) rootView, discussionName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
