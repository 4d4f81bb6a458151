/*
 * Enumerates two route kinds, new and fresh, for callers to tell apart.
 */
package app.navigation4;

public enum RouteType {
  NEW_ROUTE,
  FRESH_ROUTE
}
