/*
 * Binds a layout whose root is a SwipeRefreshLayout wrapping one required
 * NestedParentRecyclerView. bind finds that child by ID, or throws a NullPointerException naming
 * the ID.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.midelin.app.R;
import com.cydanix.commons.ui.NestedParentRecyclerView;

public final class FeedBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final NestedParentRecyclerView feedRecyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  private FeedBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull NestedParentRecyclerView feedRecyclerView,
      @NonNull SwipeRefreshLayout swipeRefresh) {
    this.rootView = rootView;
    this.feedRecyclerView = feedRecyclerView;
    this.swipeRefresh = swipeRefresh;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.feed_recycler_view;
      NestedParentRecyclerView feedRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (feedRecyclerView == null) {
        break missingId;
      }

      // Not looked up: this is the root cast to SwipeRefreshLayout, so swipeRefresh and getRoot()
      // are the same object.
      SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) rootView;

      return new FeedBinding((SwipeRefreshLayout) rootView, feedRecyclerView, swipeRefresh);
    }
    // id can only be R.id.feed_recycler_view here, because that is the only lookup in the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
