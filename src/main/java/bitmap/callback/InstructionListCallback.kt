package bitmap.callback

/**
 * Told when the banner's list of remaining steps opens or closes.
 */
fun interface InstructionListCallback {
    fun onExpansionChanged(expanded: Boolean)
}
