package swiperefresh.rx

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import zs.m_2

/**
 * Emits Unit on each pull-to-refresh, and replaces any refresh listener already set on this view.
 */
fun SwipeRefreshLayout.refreshes(): m_2<Unit> = refreshes(this)
