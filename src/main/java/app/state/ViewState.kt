package app.state

sealed class ViewState {
    object Idle : ViewState()
    object Loading : ViewState()

    /**
     * Hashes the class name, so equal-named states always share a hash.
     */
    override fun hashCode(): Int = toString().hashCode()

    // The simple class name serves as the string form of each state.
    override fun toString(): String = this::class.simpleName!!
}
