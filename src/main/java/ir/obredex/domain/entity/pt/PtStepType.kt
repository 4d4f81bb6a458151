/*
 * Names four step kinds; getFilteredStepsByWalk drops interior WALK steps.
 */
package ir.obredex.domain.entity.pt

enum class PtStepType {
    WALK,
    METRO,
    BUS,
    TAXI
}
