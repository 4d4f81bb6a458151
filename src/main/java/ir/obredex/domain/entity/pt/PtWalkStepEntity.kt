package ir.obredex.domain.entity.pt

/**
 * A walking step of a public-transport route: where to walk to (title) and how (instruction).
 */
class PtWalkStepEntity(
    type: PtStepType,
    distance: String?,
    val title: String,
    val instruction: String?
) : PtStepEntity(distance, type)
