/*
 * Four fixed outcome values, with no attached data or behaviour.
 */
package offroute

enum class RerouteOutcome {
    TIMEOUT, FAILED, SNAP, REROUTE
}
