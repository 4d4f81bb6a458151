/*
 * Resize options that each append one resize segment to the input string, with either a width or a
 * height in pixels.
 */
package app.reports

sealed class ImageSizes : ImageOption() {
  /**
   * "v1" becomes "v1/resize,w_100".
   */
  data class FixedWidth(val widthPx: Int) : ImageSizes() {
    override fun applyTo(input: String): String {
      return "$input/resize,w_$widthPx"
    }
  }

  /**
   * "v1" becomes "v1/resize,h_100".
   */
  data class FixedHeight(val heightPx: Int) : ImageSizes() {
    override fun applyTo(input: String): String {
      return "$input/resize,h_$heightPx"
    }
  }
}
