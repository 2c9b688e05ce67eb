/*
 * Binds the post_contribution_item layout, a CardView root with a header TextView. The root is
 * exposed twice, through getRoot and as postContributionItemWrapper, and both refer to the same
 * object. inflate creates the tree and hands it to bind, which resolves the header by id and
 * throws with its resource name if it is missing. The wrapper needs no lookup because it is the
 * root itself.
 */
package com.midelin.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.midelin.app.R;

public final class PostContributionItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView postContributionHeader;

  @NonNull
  public final CardView postContributionItemWrapper;

  private PostContributionItemBinding(@NonNull CardView rootView,
      @NonNull TextView postContributionHeader, @NonNull CardView postContributionItemWrapper) {
    this.rootView = rootView;
    this.postContributionHeader = postContributionHeader;
    this.postContributionItemWrapper = postContributionItemWrapper;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static PostContributionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PostContributionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here the parent is used only for layout params. attachToParent decides attachment and needs
    // a non-null parent, since addView is called on it.
    View root = inflater.inflate(R.layout.post_contribution_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PostContributionItemBinding bind(@NonNull View rootView) {
    // Each missing view breaks out of the labeled block to the shared error below.
    int id;
    missingId: {
      // If the root has no child with this id, the message is "Missing required view with ID: "
      // followed by the full name that getResourceName returns.
      id = R.id.post_contribution_header;
      TextView postContributionHeader = ViewBindings.findChildViewById(rootView, id);
      if (postContributionHeader == null) {
        break missingId;
      }

      // A root that is not a CardView throws ClassCastException at this cast, after the header
      // lookup has already succeeded.
      CardView postContributionItemWrapper = (CardView) rootView;

      return new PostContributionItemBinding((CardView) rootView, postContributionHeader,
          postContributionItemWrapper);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
