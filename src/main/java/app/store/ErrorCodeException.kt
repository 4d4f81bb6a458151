/*
 * Wraps a bare integer code as a throwable, with no message or cause set.
 */
package app.store

class ErrorCodeException(val code: Int) : Throwable()
