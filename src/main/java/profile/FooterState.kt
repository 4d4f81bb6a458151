/*
 * Three states a paginated list footer can show: loading, end, error.
 */
package profile

sealed class FooterState {
    object Loading : FooterState()
    object EndOfList : FooterState()
    data class Error(val message: String) : FooterState()
}
