package navigationhistory

import app.navigation.history2.SilentActions

/**
 * A singleton, so every header is the same instance and the header delegate can treat any two as
 * equal.
 */
object HeaderItem : SilentActions
