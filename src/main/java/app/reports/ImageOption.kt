/*
 * Base for image options, each turning an input string into a new string.
 */
package app.reports

sealed class ImageOption {
  abstract fun applyTo(input: String) : String
}
