/*
 * Outcome categories for a warning: success, error or estimation.
 */
package app.warning

enum class ResultType {
    SUCCESSFUL,
    ERROR,
    ESTIMATION
}
