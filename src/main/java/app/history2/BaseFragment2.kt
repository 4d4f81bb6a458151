package app.history2

/**
 * Base of the app's screens: an injected fragment (see [BaseFragment]), optionally with its layout.
 */
abstract class BaseFragment2 : BaseFragment {
    constructor() : super()
    constructor(contentLayoutId: Int) : super(contentLayoutId)
}
