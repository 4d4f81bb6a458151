/*
 * Two-value outcome: success or error.
 */
package app.warning

enum class ResultStatus {
  SUCCESSFUL,
  ERROR
}
