/*
 * Holds a route leg whose list of steps may itself be null.
 */
package ir.obredex.domain.entity.navigation

data class RouteLegEntity(val steps: List<LegStepEntity>?)
