package ft;

/**
 * Represents an operation that accepts 2 input arguments and returns no
 * result.
 *
 * <p>This is a functional interface whose functional method is
 * {@link #accept(Object, Object)}.
 *
 * @param <T1> the type of the first argument to the operation
 * @param <T2> the type of the second argument to the operation
 *
 */

public interface b_2<T1, T2> {

    /**
     * Performs this operation on the given arguments.
     *
     * @param t1 the first input argument
     * @param t2 the second input argument
     */
    void accept(T1 t1, T2 t2);
}
