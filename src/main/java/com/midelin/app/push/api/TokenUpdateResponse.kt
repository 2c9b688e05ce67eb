/*
 * Closed result type for token updates: TokenUpdateSuccess or TokenUpdateError.
 */
package com.midelin.app.push.api

sealed class TokenUpdateResponse
