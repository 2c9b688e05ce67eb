package discussions.thread

/** The value itself; a null one fails with NullPointerException. */
fun <T> T?.ensureNotNull(): T = this ?: throw NullPointerException()
