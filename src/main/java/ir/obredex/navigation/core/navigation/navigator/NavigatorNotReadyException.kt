/*
 * Declares an internal exception type that carries no message and no cause.
 */
package ir.obredex.navigation.core.navigation.navigator

internal class NavigatorNotReadyException : Exception()
