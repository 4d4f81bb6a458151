/*
 * Repeats Logger's API by forwarding each call straight to the matching Logger method, so the
 * output, tag and formatting all come from Logger.
 */
package logging

/**
 * The same log as [Logger], under the name part of the code calls.
 */
object Logger2 {
    /**
     * Because the name is capitalised, Java callers reach this object through
     * Logger2.getInstance().
     */
    @JvmStatic
    val Instance: Logger2
        get() = this

    @JvmStatic
    fun debug(message: String?, vararg args: Any?) = Logger.debug(message, *args)

    @JvmStatic
    fun d(message: String?, vararg args: Any?) = Logger.debug(message, *args)

    @JvmStatic
    fun log(message: String?, vararg args: Any?) = Logger.log(message, *args)

    /**
     * A throwable passed to log is written at error level, whereas log with a message writes at
     * info level.
     */
    @JvmStatic
    fun log(throwable: Throwable?) = Logger.error(throwable)

    /**
     * Like log, this reaches Logger.log at info level.
     */
    @JvmStatic
    fun info(message: String?, vararg args: Any?) = Logger.log(message, *args)

    @JvmStatic
    fun warn(message: String?, vararg args: Any?) = Logger.warn(message, *args)

    @JvmStatic
    fun warn(throwable: Throwable?, message: String?, vararg args: Any?) = Logger.warn(throwable, message, *args)

    @JvmStatic
    fun error(throwable: Throwable?) = Logger.error(throwable)

    @JvmStatic
    fun error(throwable: Throwable?, message: String?, vararg args: Any?) = Logger.error(throwable, message, *args)

    @JvmStatic
    fun error(message: String?, vararg args: Any?) = Logger.error(message, *args)

    @JvmStatic
    fun e(throwable: Throwable?) = Logger.error(throwable)

    @JvmStatic
    fun e(throwable: Throwable?, message: String?, vararg args: Any?) = Logger.error(throwable, message, *args)

    @JvmStatic
    fun e(message: String?, vararg args: Any?) = Logger.error(message, *args)

    @JvmStatic
    fun logError(throwable: Throwable?) = Logger.error(throwable)

    @JvmStatic
    fun logError(message: String?) = Logger.error(message)
}
