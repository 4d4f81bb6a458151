/*
 * Both functions pass the text to AppLogger.log with no format arguments.
 */
package app.reports

fun String.logMessage() = AppLogger.getInstance().log(this)

@JvmName("logPlainMessage")
fun logMessage(message: String) = AppLogger.getInstance().log(message)
