/*
 * Holds two transition flags: isPopping can change, while isExiting stays false.
 */
package app.navigation.state

class TransitionFlags {

    var isPopping: Boolean = false

    val isExiting: Boolean = false
}
