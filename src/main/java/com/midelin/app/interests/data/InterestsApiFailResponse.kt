/*
 * The single failure case of InterestsApiResponse, carrying no data.
 */
package com.midelin.app.interests.data

object InterestsApiFailResponse : InterestsApiResponse()
