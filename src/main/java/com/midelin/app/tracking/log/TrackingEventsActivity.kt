/*
 * Lists the events held by HitQueue in a vertical RecyclerView with dividers, under a toolbar
 * whose back icon closes the screen. onCreate sets the layout first, then the toolbar, then the
 * list.
 */
package com.midelin.app.tracking.log

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.list.CategoryListAdapter
import app.list.attachToActivity
import app.tracking.ui.TrackingEventAdapter
import com.midelin.app.extensions.bindView
import com.midelin.app.R
import com.cydanix.commons.recycler.adapter.AdapterItem
import tracking3.HitQueue

class TrackingEventsActivity : AppCompatActivity() {

  private val list: RecyclerView by bindView(R.id.list)

  private val toolbar: Toolbar by bindView(R.id.toolbar)

  private fun setupList() {
    list.layoutManager = LinearLayoutManager(this)
    list.addItemDecoration(
        DividerItemDecoration(this, DividerItemDecoration.VERTICAL)
    )

    // The adapter gets TrackingEventAdapter as its only delegate.
    val adapter = CategoryListAdapter(listOf(TrackingEventAdapter()))
    list.adapter = adapter
    // Items are handed to the adapter once, here; nothing else in this activity refreshes them
    // while the screen is open.
    adapter.setItems(HitQueue.getEvents() as List<AdapterItem>)

    attachToActivity(list)
  }

  private fun setupToolbar() {
    setSupportActionBar(toolbar)
    toolbar.setNavigationIcon(R.drawable.ic_back_button)
    toolbar.setNavigationOnClickListener { finish() }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_tracking_events)
    setupToolbar()
    setupList()
  }
}
