/*
 * Wraps the fragment_wiki_home layout, whose root is the RecyclerView itself, so wikiHomeList and
 * getRoot return the same object. inflate builds the tree and passes the root to bind, which only
 * checks for null and casts.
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

public final class FragmentWikiHomeBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView wikiHomeList;

  private FragmentWikiHomeBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView wikiHomeList) {
    this.rootView = rootView;
    this.wikiHomeList = wikiHomeList;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWikiHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWikiHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returning the inflated root depends on the false argument; a true attachToParent requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_wiki_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWikiHomeBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No lookup runs since the list is the root; another root type throws ClassCastException.
    RecyclerView wikiHomeList = (RecyclerView) rootView;
    return new FragmentWikiHomeBinding((RecyclerView) rootView, wikiHomeList);
  }
}
