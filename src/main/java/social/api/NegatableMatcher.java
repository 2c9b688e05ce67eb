package social.api;

import util.function.SinglePredicate;

public abstract class NegatableMatcher {
    public abstract boolean matches();

    private boolean rejects(Object packet) {
        return !this.matches();
    }

    /**
     * The returned predicate ignores its argument and yields the negation of matches().
     */
    public <T> SinglePredicate<T> toPredicate() {
        return (T x) -> this.rejects(x);
    }
}
