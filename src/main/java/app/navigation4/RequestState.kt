/*
 * Lists the states of a request: success, error, no connection or loading.
 */
package app.navigation4

@Suppress("EnumEntryName")
enum class RequestState {
    SUCCESS,
    ERROR,
    NO_CONNECTION,
    LOADING
}
