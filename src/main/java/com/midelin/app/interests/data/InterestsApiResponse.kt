/*
 * Sealed base of the interests API results, so a when over it can be exhaustive.
 */
package com.midelin.app.interests.data

sealed class InterestsApiResponse
