package editor

/**
 * Reply screen events that ReplyActionHandler tracks: opened, closed, cancelled and submitted.
 */
interface ReplyActionListener {
    fun onOpen()
    fun onClose()
    fun onCancel()
    fun onSubmit()
}
