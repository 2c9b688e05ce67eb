/*
 * Orders loaded interrupts by ascending target index.
 */
package app.interrupt

class InterruptIndexComparator : Comparator<InterruptLoaded> {
    override fun compare(o1: InterruptLoaded, o2: InterruptLoaded): Int {
        return o1.index.compareTo(o2.index)
    }
}
