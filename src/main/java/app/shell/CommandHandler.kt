/*
 * Contract for shell commands: each command gets a prefix, a writer for output and its arguments,
 * and returns a Boolean.
 */
package app.shell

import java.io.PrintWriter

interface CommandHandler {
  fun execute(prefix: String, writer: PrintWriter, args: Array<String>): Boolean

  companion object Holder {
    private var instance: CommandHandler? = null
    fun getInstance(): CommandHandler? = instance
  }
}
