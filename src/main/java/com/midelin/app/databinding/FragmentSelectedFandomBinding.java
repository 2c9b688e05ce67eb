/*
 * Binds fragment_selected_fandom's views: the CoordinatorLayout root, the app bar, the tabs and
 * their container, the background image with its wrapper and gradient tint, the pager, and the
 * error and no-connection views. inflate loads the layout unattached and hands it to bind. bind
 * looks up thirteen views by id in a fixed order and builds the binding only if all are found. Two
 * of them, error_view and no_connection_view, are not stored as views; each is wrapped in its own
 * binding class.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.midelin.app.R;
import com.midelin.app.interest.view.GradientView;

/**
 * Holds the views of R.layout.fragment_selected_fandom; coordinatorLayout is the root itself.
 */
public final class FragmentSelectedFandomBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;
  @NonNull
  public final AppBarLayout appBar;
  @NonNull
  public final CoordinatorLayout coordinatorLayout;
  @NonNull
  public final FrameLayout errorContainer;
  /**
   * A nested binding over the view with id error_view, made in bind by ItemErrorBinding.bind.
   */
  @NonNull
  public final ItemErrorBinding errorView;
  @NonNull
  public final TextView fandomName;
  @NonNull
  public final ImageView galvoNoIcon;
  @NonNull
  public final ImageView interestBackground;
  @NonNull
  public final GradientView interestBackgroundTint;
  @NonNull
  public final FrameLayout interestBackgroundWrapper;
  @NonNull
  public final ViewPager2 interestPager;
  /**
   * A nested binding over the view with id no_connection_view, made in bind by
   * NoConnectionLightBinding.bind.
   */
  @NonNull
  public final NoConnectionLightBinding noConnectionView;
  @NonNull
  public final View tabUnselectedIndicator;
  @NonNull
  public final TabLayout tabs;
  @NonNull
  public final FrameLayout tabsContainer;

  private FragmentSelectedFandomBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull FrameLayout errorContainer,
      @NonNull ItemErrorBinding errorView, @NonNull TextView fandomName,
      @NonNull ImageView galvoNoIcon, @NonNull ImageView interestBackground,
      @NonNull GradientView interestBackgroundTint, @NonNull FrameLayout interestBackgroundWrapper,
      @NonNull ViewPager2 interestPager, @NonNull NoConnectionLightBinding noConnectionView,
      @NonNull View tabUnselectedIndicator, @NonNull TabLayout tabs,
      @NonNull FrameLayout tabsContainer) {
    this.rootView = rootView;
    this.appBar = appBar;
    // coordinatorLayout is the root itself, so the constructor fills it from rootView and takes no
    // parameter of its own for it. getRoot and this field return the same object.
    this.coordinatorLayout = rootView;
    this.errorContainer = errorContainer;
    this.errorView = errorView;
    this.fandomName = fandomName;
    this.galvoNoIcon = galvoNoIcon;
    this.interestBackground = interestBackground;
    this.interestBackgroundTint = interestBackgroundTint;
    this.interestBackgroundWrapper = interestBackgroundWrapper;
    this.interestPager = interestPager;
    this.noConnectionView = noConnectionView;
    this.tabUnselectedIndicator = tabUnselectedIndicator;
    this.tabs = tabs;
    this.tabsContainer = tabsContainer;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSelectedFandomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached even when attachToParent is true, then added with addView.
    // A true flag with a null parent therefore throws at addView.
    View root = inflater.inflate(R.layout.fragment_selected_fandom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelectedFandomBinding bind(@NonNull View rootView) {
    int id;
    // The thirteen lookups run in this order. The first one that returns null breaks out with id
    // still set to it, and the views after it are never looked up.
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) break missingId;
      id = R.id.error_container;
      FrameLayout errorContainer = ViewBindings.findChildViewById(rootView, id);
      if (errorContainer == null) break missingId;
      id = R.id.error_view;
      // Kept as a plain View here and wrapped in ItemErrorBinding only when the binding is built.
      View errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) break missingId;
      id = R.id.fandom_name;
      TextView fandomName = ViewBindings.findChildViewById(rootView, id);
      if (fandomName == null) break missingId;
      id = R.id.galvo_no_icon;
      ImageView galvoNoIcon = ViewBindings.findChildViewById(rootView, id);
      if (galvoNoIcon == null) break missingId;
      id = R.id.interest_background;
      ImageView interestBackground = ViewBindings.findChildViewById(rootView, id);
      if (interestBackground == null) break missingId;
      id = R.id.interest_background_tint;
      GradientView interestBackgroundTint = ViewBindings.findChildViewById(rootView, id);
      if (interestBackgroundTint == null) break missingId;
      id = R.id.interest_background_wrapper;
      FrameLayout interestBackgroundWrapper = ViewBindings.findChildViewById(rootView, id);
      if (interestBackgroundWrapper == null) break missingId;
      id = R.id.interest_pager;
      ViewPager2 interestPager = ViewBindings.findChildViewById(rootView, id);
      if (interestPager == null) break missingId;
      id = R.id.no_connection_view;
      // Kept as a plain View and wrapped by NoConnectionLightBinding.bind below.
      View noConnectionView = ViewBindings.findChildViewById(rootView, id);
      if (noConnectionView == null) break missingId;
      id = R.id.tab_unselected_indicator;
      // This is typed only as View, so any kind of view with this id passes.
      View tabUnselectedIndicator = ViewBindings.findChildViewById(rootView, id);
      if (tabUnselectedIndicator == null) break missingId;
      id = R.id.tabs;
      TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) break missingId;
      id = R.id.tabs_container;
      FrameLayout tabsContainer = ViewBindings.findChildViewById(rootView, id);
      if (tabsContainer == null) break missingId;

      // The two nested bind calls run only after all thirteen lookups succeed. The root cast needs
      // a CoordinatorLayout and throws ClassCastException otherwise.
      return new FragmentSelectedFandomBinding((CoordinatorLayout) rootView, appBar,
          errorContainer, ItemErrorBinding.bind(errorView), fandomName, galvoNoIcon,
          interestBackground, interestBackgroundTint, interestBackgroundWrapper, interestPager,
          NoConnectionLightBinding.bind(noConnectionView), tabUnselectedIndicator, tabs,
          tabsContainer);
    }
    // For example, a layout without tabs_container passes the first twelve lookups and ends here,
    // with a message naming tabs_container's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
