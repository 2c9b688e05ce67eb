package runtime

/**
 * Function that exposes the number of its parameters.
 */
internal interface FunctionWithArity<R> : Function<R> {
    /**
     * Lambda supplies this through its constructor argument.
     */
    val arity: Int
}
