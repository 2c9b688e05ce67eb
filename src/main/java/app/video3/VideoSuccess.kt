/*
 * Playable source URLs plus tags later passed to the pre-roll builder.
 */
package app.video3

data class VideoSuccess(
    val sources: List<String>,
    val vtags: String
) : VideoResult()
