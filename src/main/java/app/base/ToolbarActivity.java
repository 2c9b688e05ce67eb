/*
 * Inflates a layout holding a coordinator layout, app bar, toolbar, bottom container and fragment
 * container, and exposes them through the callback interfaces. onCreate inflates getLayoutResId(),
 * looks up the views, installs the toolbar as the action bar and then calls initViews. Fragments
 * are pushed onto the fragment back stack. The toolbar's navigation button and the back key both
 * pop that stack, and they finish the activity when one entry or fewer remains.
 */
package app.base;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.appbar.AppBarLayout;

import com.midelin.app.R;

import com.cydanix.commons.listeners.AppBarCallback;
import com.cydanix.commons.listeners.BottomContainerCallback;
import com.cydanix.commons.listeners.CoordinatorLayoutCallback;

/**
 * Shared base activity enriched with coordinator layout and toolbar.
 */
public abstract class ToolbarActivity extends BaseActivity implements CoordinatorLayoutCallback,
		BottomContainerCallback, AppBarCallback {

	protected CoordinatorLayout coordinatorLayout;
	protected ViewGroup bottomContainer;

	private AppBarLayout appBarLayout;
	private Toolbar toolbar;

	@Override
	public CoordinatorLayout getCoordinatorLayout() {
		return coordinatorLayout;
	}

	@Override
	public ViewGroup getBottomContainer() {
		return bottomContainer;
	}

	@Override
	public void closeAppBar() {
		appBarLayout.setExpanded(false, true);
	}

	/**
	 * Each push replaces the container's content and records a back-stack entry under tag, so
	 * navigateBack can pop one screen at a time.
	 */
	public void pushFragment(Fragment fragment, String tag) {
		getSupportFragmentManager().beginTransaction()
				.replace(R.id.fragment_container, fragment, tag)
				.addToBackStack(tag)
				.commit();
	}

	/**
	 * Subclasses may return another layout, but it must contain the same view ids, because
	 * initViews uses the toolbar right away.
	 */
	protected int getLayoutResId() {
		return R.layout.activity_toolbar;
	}

	/**
	 * Example: with two back-stack entries it pops back to the first one; with one entry or none
	 * it finishes the activity instead of popping.
	 */
	protected void navigateBack() {
		FragmentManager fm = getSupportFragmentManager();
		if (fm.getBackStackEntryCount() > 1) {
			fm.popBackStack();
		}
		else {
			finish();
		}
	}

	protected void setupToolbarNavigation() {
		toolbar.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				navigateBack();
			}
		});
	}

	protected void initViews() {
		setupToolbarNavigation();
	}

	/**
	 * Does not call super, so BaseActivity's close transition is not applied here, and back
	 * presses are routed through navigateBack.
	 */
	@Override
	public void onBackPressed() {
		navigateBack();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Order matters: the content view is set before findViewById, and initViews runs last
		// because setupToolbarNavigation needs the toolbar field.
		super.onCreate(savedInstanceState);
		setContentView(getLayoutResId());
		coordinatorLayout = findViewById(R.id.coordinator_layout);
		bottomContainer = findViewById(R.id.bottom_container);
		appBarLayout = findViewById(R.id.app_bar_layout);
		this.toolbar = findViewById(R.id.toolbar);
		setSupportActionBar(this.toolbar);

		initViews();
	}

	@Override
	public void setTitle(int titleId) {
		super.setTitle(titleId);
		toolbar.setTitle(titleId);
	}

	@Override
	public void setTitle(CharSequence title) {
		super.setTitle(title);
		toolbar.setTitle(title);
	}

	@Override
	public void expandAppBar() {
		appBarLayout.setExpanded(true, true);
	}

}
