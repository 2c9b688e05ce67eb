/*
 * Hosts the Compose home screen in a Koin-scoped fragment. It turns the serialized vertical from
 * the arguments into VerticalViewData before passing it to HomeScreen.
 */
package com.midelin.kmm.homescreen.presentation

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import composeui.composeView

import extensions.setupScreen

import home.HomeScreen
import home.HomeScreenConfig

import homedata.VerticalViewData

import org.koin.androidx.scope.ScopeFragment

class HomeScreenContainerFragment : ScopeFragment() {
  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    return composeView(
      fragment = this,
      content = {
        val verticalType = verticalData?.toVerticalType()
        val verticalViewData =
          if (verticalType != null) VerticalViewData(key = verticalType, name = verticalData?.label.orEmpty()) else null
        HomeScreen(verticalViewData)
      }
    )
  }

  /**
   * Read once, on first access. API 33 and later use the typed getSerializable, while older
   * versions cast the result and get null on a type mismatch.
   */
  private val verticalData by lazy {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
      arguments?.getSerializable(
        "homeScreenVerticalData", AndroidVerticalViewData::class.java
      )
    } else {
      @Suppress("DEPRECATION")
      arguments?.getSerializable("homeScreenVerticalData") as? AndroidVerticalViewData
    }
  }

  override fun onViewCreated(
    view: View,
    savedInstanceState: Bundle?
  ) {
    setupScreen(this, HomeScreenConfig)
  }
}
