package ft;

/**
 * Represents a predicate (boolean-valued function) of two arguments.
 *
 * <p>This is a functional interface whose functional method is
 * {@link #a(Object, Object)}.
 *
 * @param <T1> the type of the first argument to the predicate
 * @param <T2> the type of the second argument the predicate
 *
 */

public interface d_2<T1, T2> {

    /**
     * Evaluates this predicate on the given arguments.
     *
     * @param t1 the first input argument
     * @param t2 the second input argument
     * @return {@code true} if the input arguments match the predicate,
     * otherwise {@code false}
     */
    boolean a(T1 t1, T2 t2);
}
