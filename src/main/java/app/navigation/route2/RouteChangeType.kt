/*
 * Kinds of route change, each carrying its own name as value.
 */
package app.navigation.route2

enum class RouteChangeType(val value: String) {
    RefreshRoute("RefreshRoute"),
    FasterRoute("FasterRoute"),
    AlternativeRoute("AlternativeRoute"),
    Reroute("Reroute");
}
