/*
 * Lists why a route was replaced; each value string matches its constant's name.
 */
package navigation

enum class RouteUpdateReason(val value: String) {
    RefreshRoute("RefreshRoute"),
    FasterRoute("FasterRoute"),
    AlternativeRoute("AlternativeRoute"),
    Reroute("Reroute")
}
