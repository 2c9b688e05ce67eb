/*
 * The successful interests API result, holding the interests and verticals lists.
 */
package com.midelin.app.interests.data

data class InterestsApiSuccessResponse(val interests: List<Interest>,
                                       val verticals: List<Vertical>) : InterestsApiResponse()
