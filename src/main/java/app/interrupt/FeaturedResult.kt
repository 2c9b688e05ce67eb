package app.interrupt

/**
 * What an interrupt source yields: a card to place in a feed (InterruptLoaded) or nothing
 * (NoInterrupt).
 */
abstract class FeaturedResult
