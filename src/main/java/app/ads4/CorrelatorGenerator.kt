/*
 * Produces the ad request correlator from the current epoch time in milliseconds.
 */
package app.ads4

class CorrelatorGenerator {

    fun generate(): String {
        return System.currentTimeMillis().toString()
    }
}
