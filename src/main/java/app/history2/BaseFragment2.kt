package app.history2

/**
 * Base of the app's screens: an injected fragment (see [BaseFragment]), optionally with its layout.
 */
abstract class BaseFragment2 : BaseFragment {
    constructor() : super()
    constructor(contentLayoutId: Int) : super(contentLayoutId)

    /**
     * Lets the screen consume a back press of its host; false leaves it to the host (which pops it).
     */
    open fun handleBackPress(): Boolean = false
}
