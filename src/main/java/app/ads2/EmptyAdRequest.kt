/*
 * Singleton AdRequestState holding no data, so every use shares one instance.
 */
package app.ads2

object EmptyAdRequest : AdRequestState()
