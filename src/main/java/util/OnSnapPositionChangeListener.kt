package util

/**
 * Told the adapter position a snap helper settled on.
 */
interface OnSnapPositionChangeListener {
    fun onSnapPositionChange(position: Int)
}
