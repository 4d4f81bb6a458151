package app.history2

/**
 * Base of the app's screens: an injected fragment (see [BaseFragment]).
 */
abstract class BaseFragment2 : BaseFragment()
