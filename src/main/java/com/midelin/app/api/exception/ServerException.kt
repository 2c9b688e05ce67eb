/*
 * An Exception with no message or cause, recognised only by its type.
 */
package com.midelin.app.api.exception

class ServerException : Exception()
