/*
 * Binds a LinearLayout root that holds an AppBarLayout, a clear-icon ImageView, an EditText, a
 * results RecyclerView and a Toolbar. bind looks them up in that order, stops at the first missing
 * one with a NullPointerException naming its ID, and otherwise returns a binding whose getRoot is
 * the given root cast to LinearLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.midelin.app.R;
import com.google.android.material.appbar.AppBarLayout;

public final class SearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  /**
   * A separate ImageView from searchField. Any behavior linking the two is set up by whoever uses
   * the binding.
   */
  @NonNull
  public final ImageView searchClean;

  @NonNull
  public final EditText searchField;

  @NonNull
  public final RecyclerView searchResults;

  @NonNull
  public final Toolbar toolbar;

  private SearchBinding(@NonNull LinearLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull ImageView searchClean, @NonNull EditText searchField,
      @NonNull RecyclerView searchResults, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.searchClean = searchClean;
    this.searchField = searchField;
    this.searchResults = searchResults;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Views of the wrong class throw ClassCastException at their assignment. A wrong root class
   * throws only at construction, after all five lookups.
   */
  @NonNull
  public static SearchBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.search_clean;
      ImageView searchClean = ViewBindings.findChildViewById(rootView, id);
      if (searchClean == null) {
        break missingId;
      }

      // Declared as EditText, so a plain TextView under this ID throws ClassCastException here.
      id = R.id.search_field;
      EditText searchField = ViewBindings.findChildViewById(rootView, id);
      if (searchField == null) {
        break missingId;
      }

      id = R.id.search_results;
      RecyclerView searchResults = ViewBindings.findChildViewById(rootView, id);
      if (searchResults == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when none of the five lookups returned null.
      return new SearchBinding((LinearLayout) rootView, appBar, searchClean, searchField,
          searchResults, toolbar);
    }
    // For example, if app_bar, search_clean and search_field are found but search_results is not,
    // id holds R.id.search_results, and that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
