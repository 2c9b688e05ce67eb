/*
 * Binds the item_interest_base layout, whose root is a BaseInterestView, to typed fields for that
 * root, its interestImage ImageView and its interestTitle TextView. Either inflate path builds the
 * view tree and passes its root to bind. bind looks up the two children in order and returns an
 * instance only when both exist. Otherwise it throws a NullPointerException naming the first
 * missing id.
 */
package com.midelin.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.midelin.app.R;
import com.midelin.app.management.adapter.BaseInterestView;

/**
 * View binding for <code>item_interest_base.xml</code>.
 *
 * <p>Original view class <code>com.midelin.app.management.adapter.BaseInterestView</code>.
 *
 */
public final class ItemInterestBaseBinding implements ViewBinding {

  /**
   * This is the same object as rootView, because bind uses the root cast for both fields. A change
   * made through either one shows on the other.
   */
  @NonNull public final BaseInterestView interestCard;

  @NonNull public final ImageView interestImage;

  @NonNull public final TextView interestTitle;

  @NonNull private final BaseInterestView rootView;

  private ItemInterestBaseBinding(
      @NonNull BaseInterestView rootView, @NonNull BaseInterestView interestCard,
      @NonNull ImageView interestImage, @NonNull TextView interestTitle) {
    this.rootView = rootView;
    this.interestCard = interestCard;
    this.interestImage = interestImage;
    this.interestTitle = interestTitle;
  }

  @Override
  @NonNull
  public BaseInterestView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInterestBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInterestBaseBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflated item as the returned view, since attaching here would
    // return the parent and bind would search the wrong tree. The explicit addView needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_interest_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInterestBaseBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This cast comes before any child lookup. A root of another type throws ClassCastException
      // before a missing child could be reported.
      BaseInterestView interestCard = (BaseInterestView) rootView;

      id = R.id.interest_image;
      ImageView interestImage = ViewBindings.findChildViewById(rootView, id);
      if (interestImage == null) {
        break missingId;
      }

      id = R.id.interest_title;
      TextView interestTitle = ViewBindings.findChildViewById(rootView, id);
      if (interestTitle == null) {
        break missingId;
      }

      return new ItemInterestBaseBinding((BaseInterestView) rootView, interestCard, interestImage,
          interestTitle);
    }
    // getResourceName turns the numeric id left by the break into its resource name, so the
    // message reads as the view's name and not a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
