/*
 * Wraps the fragment_search layout, whose root is the RecyclerView itself, so searchList and
 * getRoot return that one object. inflate builds the tree, and bind only checks for null and
 * casts.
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

public final class FragmentSearchBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView searchList;

  private FragmentSearchBinding(@NonNull RecyclerView rootView, @NonNull RecyclerView searchList) {
    this.rootView = rootView;
    this.searchList = searchList;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False makes inflate return the inflated root; with attachToParent true, parent must be
    // non-null for addView.
    View root = inflater.inflate(R.layout.fragment_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchBinding bind(@NonNull View rootView) {
    // A null view fails here with the message "rootView" before the cast is tried.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    RecyclerView searchList = (RecyclerView) rootView;
    return new FragmentSearchBinding((RecyclerView) rootView, searchList);
  }
}
