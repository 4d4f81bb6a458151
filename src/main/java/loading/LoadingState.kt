/*
 * Screen loading states; toErrorState maps LoadingErrorTypeEntity onto these by name.
 */
package loading

enum class LoadingState {
    InternetError, ServerError, Loading, Gone
}
