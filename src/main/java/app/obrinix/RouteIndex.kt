package app.obrinix

/**
 * Where the tracker stands on a public-transport route: the leg and the step within it.
 */
data class RouteIndex(val legIndex: Int, val stepIndex: Int)
