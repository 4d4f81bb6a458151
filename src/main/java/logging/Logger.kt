/*
 * One log object for Java and Kotlin. Every method writes through android Log at debug, info, warn
 * or error level under a single tag, and the short and alternate names simply forward to those
 * four levels.
 */
package logging

import android.util.Log

/**
 * The app's log: messages are formatted with String.format when arguments are given and written
 * to logcat under one tag.
 */
object Logger {
    private const val TAG = "App"

    /**
     * Lets Java callers reach this same object through Logger.getInstance().
     */
    @JvmStatic
    val instance: Logger
        get() = this

    /**
     * A null message logs the text "null". With no arguments the message is used as it is, so a
     * percent sign in it is not read as a format. With arguments, a specifier that doesn't match
     * makes String.format throw an IllegalFormatException.
     */
    private fun format(message: String?, args: Array<out Any?>): String =
        if (message == null) "null" else if (args.isEmpty()) message else String.format(message, *args)

    @JvmStatic
    fun debug(message: String?, vararg args: Any?) {
        Log.d(TAG, format(message, args))
    }

    @JvmStatic
    fun d(message: String?, vararg args: Any?) = debug(message, *args)

    /**
     * Both log and info write at info level, not debug.
     */
    @JvmStatic
    fun log(message: String?, vararg args: Any?) {
        Log.i(TAG, format(message, args))
    }

    @JvmStatic
    fun info(message: String?, vararg args: Any?) = log(message, *args)

    @JvmStatic
    fun warn(message: String?, vararg args: Any?) {
        Log.w(TAG, format(message, args))
    }

    @JvmStatic
    fun warn(throwable: Throwable?, message: String?, vararg args: Any?) {
        Log.w(TAG, format(message, args), throwable)
    }

    @JvmStatic
    fun w(message: String?, vararg args: Any?) = warn(message, *args)

    /**
     * Uses the throwable's own message as the log text.
     */
    @JvmStatic
    fun error(throwable: Throwable?) {
        Log.e(TAG, throwable?.message, throwable)
    }

    @JvmStatic
    fun error(throwable: Throwable?, message: String?, vararg args: Any?) {
        Log.e(TAG, format(message, args), throwable)
    }

    @JvmStatic
    fun error(message: String?, vararg args: Any?) {
        Log.e(TAG, format(message, args))
    }

    @JvmStatic
    fun e(throwable: Throwable?) = error(throwable)

    @JvmStatic
    fun e(throwable: Throwable?, message: String?, vararg args: Any?) = error(throwable, message, *args)

    @JvmStatic
    fun e(message: String?, vararg args: Any?) = error(message, *args)

    @JvmStatic
    fun logError(throwable: Throwable?) = error(throwable)

    @JvmStatic
    fun logError(message: String?) = error(message)

    @JvmStatic
    fun logException(throwable: Throwable?) = error(throwable)
}
