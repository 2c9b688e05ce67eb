/*
 * Hosts the Compose feed screen in a Koin-scoped fragment. It reads the title from the fragment
 * arguments and runs the screen setup once the view exists.
 */
package com.midelin.kmm.fandomarticle.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import composeui.composeView

import extensions.setupScreen

import feed.FeedScreen
import feed.FeedScreenConfig

import org.koin.androidx.scope.ScopeFragment

import theme.AppTheme

class FeedScreenContainerFragment : ScopeFragment() {
  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    return composeView(
      fragment = this,
      content = {
        AppTheme {
          // A missing arguments bundle or a missing "feedScreenTitle" key gives an empty title
          // rather than null.
          FeedScreen(arguments?.getString("feedScreenTitle").orEmpty())
        }
      }
    )
  }

  override fun onViewCreated(
    view: View,
    savedInstanceState: Bundle?
  ) {
    setupScreen(this, FeedScreenConfig)
  }
}
