/*
 * The three outcomes of loading interest details; only Success carries data.
 */
package com.midelin.app.interest.domain

import com.midelin.app.interest.api.InterestDetails

sealed class InterestDetailsResult {
    data class Success(val details: InterestDetails) : InterestDetailsResult()
    class NoConnection : InterestDetailsResult()
    class Fail : InterestDetailsResult()
}
