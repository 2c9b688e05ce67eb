/*
 * Applies open and close transition animations and reports start, resume, pause and stop to an
 * EventTracker obtained in onCreate. Each lifecycle override calls super first, then forwards the
 * event to the tracker.
 */
package app.base;

import android.os.Bundle;

import analytics.dummy.EventTracker;

import com.midelin.app.R;

import app.core2.ScopedActivity;

/**
 * Applications shared base activity.
 *
 * Provides default animations and lifecycle analytic tracking.
 */
public abstract class BaseActivity extends ScopedActivity {
	public static final String TAG = ScopedActivity.class.getCanonicalName();

	private EventTracker lifecycleTracker;

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		overridePendingTransition(R.anim.close_enter, R.anim.close_exit);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The tracker has to be set here, before onStart runs, because the start, resume, pause
		// and stop overrides use it without a null check.
		lifecycleTracker = EventTracker.get();
		overridePendingTransition(R.anim.open_enter, R.anim.open_exit);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cleared after super.onDestroy; no tracked lifecycle callback follows onDestroy, so the
		// null field is not read again.
		lifecycleTracker = null;
	}

	@Override
	protected void onPause() {
		super.onPause();
		lifecycleTracker.trackPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		lifecycleTracker.trackResume(this);
	}

	@Override
	protected void onStart() {
		super.onStart();
		lifecycleTracker.trackStart(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		lifecycleTracker.trackStop(this);
	}
}
