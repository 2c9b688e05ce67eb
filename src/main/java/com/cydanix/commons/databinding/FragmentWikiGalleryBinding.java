/*
 * Wraps the gallery fragment layout: a ViewAnimator root, which is also exposed as
 * galleryAnimator, containing a RecyclerView. The inflate overloads inflate the layout and pass
 * the root to bind. bind casts the root, looks up recycler_view, and either returns the holder or
 * throws with that ID's resource name.
 */
package com.cydanix.commons.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ViewAnimator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydanix.commons.R;

public final class FragmentWikiGalleryBinding implements ViewBinding {
  @NonNull
  private final ViewAnimator rootView;

  /**
   * The same view as rootView, cast once in bind and stored under this name.
   */
  @NonNull
  public final ViewAnimator galleryAnimator;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentWikiGalleryBinding(@NonNull ViewAnimator rootView,
      @NonNull ViewAnimator galleryAnimator, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.galleryAnimator = galleryAnimator;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ViewAnimator getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWikiGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWikiGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so that the root is returned; attaching is done with addView, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_wiki_gallery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWikiGalleryBinding bind(@NonNull View rootView) {
    // The cast comes before the lookup, so a root that is not a ViewAnimator throws
    // ClassCastException before the recycler view is searched for.
    ViewAnimator galleryAnimator = (ViewAnimator) rootView;
    // id holds the last looked-up view ID so a missing one can be reported.
    int id;
    // With only one lookup, the only ID this block can report is R.id.recycler_view.
    missingId: {
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new FragmentWikiGalleryBinding((ViewAnimator) rootView, galleryAnimator, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException naming the absent recycler view's resource is thrown instead of
    // returning a partial holder.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
