/*
 * Holds three key strings, and only the first is exposed through a getter.
 */
package app.video

class ApiKeys {
    private val firstApiKey = "YOUR_API_KEY_1"
    private val secondApiKey = "YOUR_API_KEY_2"
    private val thirdApiKey = "YOUR_API_KEY_3"
    fun getFirstApiKey(): String {
        return firstApiKey
    }
}
