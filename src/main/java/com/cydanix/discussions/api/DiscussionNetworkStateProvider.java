/*
 * Abstract connectivity check, also exposed as RxJava predicates.
 */
package com.cydanix.discussions.api;

import io.reactivex.functions.Predicate;

public abstract class DiscussionNetworkStateProvider {
    public abstract boolean isNetworkConnected();

    /**
     * The predicate ignores its input and re-reads connectivity each time it is tested.
     */
    public <T> Predicate<T> isConnected() {
        return throwable -> isNetworkConnected();
    }

    public <T> Predicate<T> isDisconnected() {
        return throwable -> !isNetworkConnected();
    }
}
