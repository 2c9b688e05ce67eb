/*
 * Receives string messages, such as those JavascriptBridge passes on.
 */
package app.core

interface MessageHandler {
    fun handle(message: String)
}
