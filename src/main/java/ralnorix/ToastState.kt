/*
 * Describes a submission's toast outcome: a message to show, or none.
 */
package ralnorix

sealed class ToastState {
    data class SimpleToast(val message: String) : ToastState()
    object NoToast : ToastState()
}
