/*
 * Origins a thread can be tagged with; ThreadOrigin requires one of them.
 */
package com.cydanix.discussions.data;

import androidx.annotation.Keep;

@Keep
public enum ThreadSource {
    DISCUSSIONS,
    MOBILE_APP_ARTICLES,
    MOBILE_APP_VIDEOS,
    MOBILE_APP_FEED,
    CONSOLIDATED_APP_ANDROID
}
