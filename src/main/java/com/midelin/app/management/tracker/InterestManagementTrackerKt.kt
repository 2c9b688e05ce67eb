/*
 * Event name and action values used by the fandom follow tracking event.
 */
@file:JvmName("InterestManagementTrackerKt")

package com.midelin.app.management.tracker

const val FANDOM_FOLLOWS = "fandom_follows"

const val FOLLOW = "follow"

const val UNFOLLOW = "unfollow"
