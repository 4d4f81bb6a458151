/*
 * Sealed image option; its one shown implementation appends "/autorotate" to the input string.
 */
package app.reports

sealed class AutoRotateOption : ImageOption() {
  companion object
  object AutoRotateOptionImpl : AutoRotateOption() {
    override fun applyTo(input: String): String {
      return "$input/autorotate"
    }
  }
}
