/*
 * Closed set of poll editing events, so a `when` over it can be exhaustive. The objects carry no
 * data and the data classes carry the position or row number they target.
 */
package app.discussions.post

sealed class PollAction {
    object AddTextAction : PollAction()

    object AddRowAction : PollAction()

    data class TextChanged(val position: Int, val text: String) : PollAction()

    data class RemoveRowOption(val rowNumber: Int) : PollAction()

    data class RemoveTextOption(val position: Int) : PollAction()

    data class AddImage(val position: Int) : PollAction()

    data class ImageClick(val position: Int) : PollAction()
}
