package collections

/**
 * A base class to simplify implementing iterators so that implementations only have to implement [computeNext]
 * to implement the iterator, calling [done] when the iteration is complete.
 */
public abstract class AbstractIterator<T>() : Iterator<T> {
    private var state = State.NotReady
    private var value: T? = null

    override fun hasNext(): Boolean {
        // A computeNext that threw, or set neither value nor done, leaves Failed, so every later
        // hasNext throws.
        require(state != State.Failed)
        return when (state) {
            State.Done -> false
            State.Ready -> true
            else -> tryToCompute()
        }
    }

    override fun next(): T {
        if (!hasNext())
            throw NoSuchElementException()
        // Reset so the next hasNext computes a fresh value. Repeated hasNext calls reuse the Ready
        // value.
        state = State.NotReady
        @Suppress("UNCHECKED_CAST")
        return value as T
    }

    /**
     * Computes the next value and returns whether one was set.
     */
    private fun tryToCompute(): Boolean {
        // Failed is set first. It stays unless computeNext calls setNext or done.
        state = State.Failed
        computeNext()
        return state == State.Ready
    }

    /**
     * Computes the next item in the iterator.
     *
     * This callback method should call one of these two methods:
     *
     * * [setNext] with the next value of the iteration
     * * [done] to indicate there are no more elements
     */
    protected abstract fun computeNext()

    /**
     * Sets the next value in the iteration, called from the [computeNext] function
     */
    protected fun setNext(value: T ) {
        this.value = value
        this.state = State.Ready
    }

    /**
     * Sets the state to done so that the iteration stops, called from the [computeNext] function
     */
    protected fun done() {
        this.state = State.Done
    }
}
