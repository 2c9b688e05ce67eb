/*
 * Gives typed access to the views of the item_bookmark layout. Both inflate overloads build the
 * tree and pass its root to bind. bind requires seven children by id, in declaration order, and
 * casts the root to FrameLayout. The first missing child stops the lookups and is reported by
 * resource name in a NullPointerException. All references are final and set only by the private
 * constructor.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.midelin.app.R;

public final class ItemBookmarkBinding implements ViewBinding {
  /**
   * Root of the item tree. bind casts the view it receives to FrameLayout, so any other root type
   * throws ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * A constraint Barrier is a View subclass, so it is found and required by id just like the
   * visible children. If it is absent from the layout, bind fails.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final TextView bookmarkAbstract;

  @NonNull
  public final TextView bookmarkDate;

  @NonNull
  public final ImageView bookmarkImage;

  /**
   * Typed as CardView, so the view with id bookmark_image_wrapper must be a CardView or a subclass
   * for bind to succeed.
   */
  @NonNull
  public final CardView bookmarkImageWrapper;

  @NonNull
  public final ImageView bookmarkShare;

  @NonNull
  public final TextView bookmarkTitle;

  /**
   * Private; only bind calls it, once every lookup has returned non-null.
   */
  private ItemBookmarkBinding(@NonNull FrameLayout rootView, @NonNull Barrier barrier,
      @NonNull TextView bookmarkAbstract, @NonNull TextView bookmarkDate,
      @NonNull ImageView bookmarkImage, @NonNull CardView bookmarkImageWrapper,
      @NonNull ImageView bookmarkShare, @NonNull TextView bookmarkTitle) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.bookmarkAbstract = bookmarkAbstract;
    this.bookmarkDate = bookmarkDate;
    this.bookmarkImage = bookmarkImage;
    this.bookmarkImageWrapper = bookmarkImageWrapper;
    this.bookmarkShare = bookmarkShare;
    this.bookmarkTitle = bookmarkTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBookmarkBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the root's layout_ attributes are not resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBookmarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false so that the item root, not the parent, is what reaches bind.
    // Attaching is done separately below when asked for.
    View root = inflater.inflate(R.layout.item_bookmark, parent, false);
    // With attachToParent true, parent must be non-null or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBookmarkBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // The labelled block lets any failed lookup skip straight to the throw. Example: if only
    // bookmark_share is absent, five lookups succeed, id is left as R.id.bookmark_share, and that
    // name appears in the message. bookmark_title is never looked up.
    missingId: {
      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.bookmark_abstract;
      TextView bookmarkAbstract = ViewBindings.findChildViewById(rootView, id);
      if (bookmarkAbstract == null) {
        break missingId;
      }

      id = R.id.bookmark_date;
      TextView bookmarkDate = ViewBindings.findChildViewById(rootView, id);
      if (bookmarkDate == null) {
        break missingId;
      }

      id = R.id.bookmark_image;
      ImageView bookmarkImage = ViewBindings.findChildViewById(rootView, id);
      if (bookmarkImage == null) {
        break missingId;
      }

      id = R.id.bookmark_image_wrapper;
      CardView bookmarkImageWrapper = ViewBindings.findChildViewById(rootView, id);
      if (bookmarkImageWrapper == null) {
        break missingId;
      }

      id = R.id.bookmark_share;
      ImageView bookmarkShare = ViewBindings.findChildViewById(rootView, id);
      if (bookmarkShare == null) {
        break missingId;
      }

      id = R.id.bookmark_title;
      TextView bookmarkTitle = ViewBindings.findChildViewById(rootView, id);
      if (bookmarkTitle == null) {
        break missingId;
      }

      return new ItemBookmarkBinding((FrameLayout) rootView, barrier, bookmarkAbstract, bookmarkDate,
          bookmarkImage, bookmarkImageWrapper, bookmarkShare, bookmarkTitle);
    }
    // getResourceName gives the package:type/entry form of the id. It throws
    // Resources.NotFoundException if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
