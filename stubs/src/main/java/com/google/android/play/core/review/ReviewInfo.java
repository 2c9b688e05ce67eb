// Stand-in for Play Core's in-app review token (Play services can't be had here).
package com.google.android.play.core.review;

public final class ReviewInfo {
}
