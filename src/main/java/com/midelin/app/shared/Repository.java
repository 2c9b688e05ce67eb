/*
 * Declares a deferred read of a value of T through an RxJava Single, plus immediate put and remove
 * calls.
 */
package com.midelin.app.shared;

import io.reactivex.Single;

public interface Repository<T> {

    Single<T> get();

    void put(T value);

    void remove(T value);
}
