package ir.obredex.domain.entity.pt

/**
 * A walking leg between stations: the title names where it leads and the instruction says how.
 */
class PtWalkStepEntity(
    type: PtStepType,
    distance: String?,
    val title: String,
    val instruction: String
) : PtStepEntity(distance, type)
