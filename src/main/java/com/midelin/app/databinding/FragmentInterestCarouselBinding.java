/*
 * Binds fragment_interest_carousel's views to fields. Both inflate overloads load the layout
 * unattached, optionally add it to the parent, and hand it to bind. bind looks up the featured
 * header, the featured list and the interest container by id and casts the root. If any of those
 * views is missing, bind stops with a NullPointerException that names its resource.
 */
package com.midelin.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.midelin.app.R;
import com.midelin.app.feed.ui.SmoothScrollNestedScrollView;

/**
 * scrollView is the root itself; the featured header and list and the vertical container are
 * found by id.
 */
public final class FragmentInterestCarouselBinding implements ViewBinding {
  @NonNull
  private final SmoothScrollNestedScrollView rootView;

  @NonNull
  public final TextView featuredHeader;

  @NonNull
  public final RecyclerView featuredInterestList;

  @NonNull
  public final LinearLayout interestContainer;

  @NonNull
  public final SmoothScrollNestedScrollView scrollView;

  private FragmentInterestCarouselBinding(@NonNull SmoothScrollNestedScrollView rootView,
      @NonNull TextView featuredHeader, @NonNull RecyclerView featuredInterestList,
      @NonNull LinearLayout interestContainer, @NonNull SmoothScrollNestedScrollView scrollView) {
    this.rootView = rootView;
    this.featuredHeader = featuredHeader;
    this.featuredInterestList = featuredInterestList;
    this.interestContainer = interestContainer;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public SmoothScrollNestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInterestCarouselBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInterestCarouselBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params from the
    // parent, and addView below attaches with them. If attachToParent is true and parent is null,
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_interest_carousel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInterestCarouselBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a break leaves id at the view that was not found, ready for
    // the message below the block.
    missingId: {
      id = R.id.featured_header;
      TextView featuredHeader = ViewBindings.findChildViewById(rootView, id);
      if (featuredHeader == null) {
        break missingId;
      }

      id = R.id.featured_interest_list;
      RecyclerView featuredInterestList = ViewBindings.findChildViewById(rootView, id);
      if (featuredInterestList == null) {
        break missingId;
      }

      id = R.id.interest_container;
      LinearLayout interestContainer = ViewBindings.findChildViewById(rootView, id);
      if (interestContainer == null) {
        break missingId;
      }

      // The root is the scroll view itself; if the root has another type, this throws
      // ClassCastException.
      SmoothScrollNestedScrollView scrollView = (SmoothScrollNestedScrollView) rootView;

      return new FragmentInterestCarouselBinding((SmoothScrollNestedScrollView) rootView,
          featuredHeader, featuredInterestList, interestContainer, scrollView);
    }
    // Reached only through a break. getResourceName turns the id into its package:type/name form,
    // for example one ending in id/featured_header.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
