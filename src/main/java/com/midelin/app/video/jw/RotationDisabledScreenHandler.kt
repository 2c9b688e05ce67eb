package com.midelin.app.video.jw

import android.view.ViewGroup

import com.longtailvideo.jwplayer.fullscreen.FullscreenHandler

/**
 * Implements the JW Player fullscreen handler with every callback empty, so fullscreen requests,
 * rotation changes and lifecycle calls cause no action here.
 */
class RotationDisabledScreenHandler : FullscreenHandler {
    override fun onAllowRotationChanged(p0: Boolean) { }

    override fun onDestroy() { }

    override fun onFullscreenExitRequested() { }

    override fun onFullscreenRequested() { }

    override fun onPause() { }

    override fun onResume() { }

    override fun setUseFullscreenLayoutFlags(p0: Boolean) { }

    override fun updateLayoutParams(p0: ViewGroup.LayoutParams?) { }
}
