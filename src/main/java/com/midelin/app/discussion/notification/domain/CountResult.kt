package com.midelin.app.discussion.notification.domain

data class CountResult(val count: Int)
