package app.continents

/**
 * Told of each refused sign-up: the server's answer and the continent the user signs up from.
 */
interface ContinentResponseListener {
    fun onResponse(response: String, continent: String)
}
