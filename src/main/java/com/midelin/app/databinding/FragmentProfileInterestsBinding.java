/*
 * Wraps the fragment_profile_interests layout, whose root is itself the RecyclerView, so the
 * single field and getRoot return the same object. inflate builds the tree and passes its root to
 * bind, which only casts.
 */
package com.midelin.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.midelin.app.R;

public final class FragmentProfileInterestsBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView profileInterestList;

  private FragmentProfileInterestsBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView profileInterestList) {
    this.rootView = rootView;
    this.profileInterestList = profileInterestList;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileInterestsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileInterestsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returning the inflated root rather than the parent depends on the false argument; a true
    // attachToParent needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_profile_interests, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileInterestsBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No id lookup is needed because the list is the root; a root of any other type throws
    // ClassCastException.
    RecyclerView profileInterestList = (RecyclerView) rootView;
    return new FragmentProfileInterestsBinding((RecyclerView) rootView, profileInterestList);
  }
}
