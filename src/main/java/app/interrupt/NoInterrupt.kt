/*
 * A featured result that carries no item and is filtered out.
 */
package app.interrupt

object NoInterrupt : FeaturedResult()
