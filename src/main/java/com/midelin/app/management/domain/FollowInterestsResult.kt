/*
 * Sealed outcome of a follow request, returned by FollowInterestsUseCase.follow.
 */
package com.midelin.app.management.domain

sealed class FollowInterestsResult
