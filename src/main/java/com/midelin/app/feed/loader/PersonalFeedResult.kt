/*
 * Sealed root that PersonalFeedLoader matches on to split success results from error results.
 */
package com.midelin.app.feed.loader

internal sealed class PersonalFeedResult
