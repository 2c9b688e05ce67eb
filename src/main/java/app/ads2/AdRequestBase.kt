/*
 * Declares a memberless sealed class that carries no state of its own.
 */
package app.ads2

sealed class AdRequestBase
