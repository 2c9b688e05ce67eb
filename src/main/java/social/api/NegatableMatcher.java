/*
 * Adapts an abstract boolean check into an RxJava Predicate that passes exactly when the check is
 * false.
 */
package social.api;

import io.reactivex.functions.Predicate;

public abstract class NegatableMatcher {
    public abstract boolean matches();

    private boolean rejects(Object packet) {
        return !this.matches();
    }

    public <T> Predicate<T> toPredicate() {
        return (T x) -> this.rejects(x);
    }
}
