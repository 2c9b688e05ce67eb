package swiperefresh.rx

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import zs.m_2

/**
 * Each call returns a new observable. Each subscription installs its own listener.
 */
internal fun refreshes(view: SwipeRefreshLayout): m_2<Unit> = RefreshObservable(view)
