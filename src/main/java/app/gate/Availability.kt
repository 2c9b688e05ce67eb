/*
 * Single-method contract answering whether something is available right now.
 */
package app.gate

interface Availability {
    fun isAvailable(): Boolean
}
