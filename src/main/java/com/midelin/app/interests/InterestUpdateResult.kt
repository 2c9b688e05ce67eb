/*
 * Closed set of outcomes for refreshing interests from the network.
 */
package com.midelin.app.interests

sealed class InterestUpdateResult
