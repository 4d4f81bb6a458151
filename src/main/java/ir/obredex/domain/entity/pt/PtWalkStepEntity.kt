package ir.obredex.domain.entity.pt

/**
 * A walking leg between two public-transport steps: title names where it leads, instruction says
 * how to walk it.
 */
class PtWalkStepEntity(
    type: PtStepType,
    distance: String?,
    val title: String,
    val instruction: String?
): PtStepEntity(distance, type)
